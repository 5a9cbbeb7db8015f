/*
 * Lists exam groups as selectable rows, each labelled "第n组" with a state icon, and highlights one
 * selected row. The host sets the highlighted row through setSelectPosition, which rebinds every
 * row. Row clicks reach the host through the listener set with setOnItemClickListener. A click
 * does not change the selection by itself.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.GroupListBean;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.view.activity.examteacher.ExamTeacherSetResultActivity;

import java.util.List;

public class StudentGroupListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<GroupListBean.ResultEntity> list;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelectPosition is called.
     */
    private int mSelectedPosition;
    private OnItemClickListener mOnItemClickListener;

    public StudentGroupListAdapter(ExamTeacherSetResultActivity context, List<GroupListBean.ResultEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // MyUtils.isPad chooses between the plain layout and the _phone layout. Both must contain
        // rl_item, tv_group_name and iv_group_state for binding to find its views.
        if (MyUtils.isPad(context))
            view = LayoutInflater.from(context).inflate(R.layout.item_exam_teacher_group_name, parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.item_exam_teacher_group_name_phone, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RelativeLayout rl_item = holder.itemView.findViewById(R.id.rl_item);
        TextView groupNameTv = holder.itemView.findViewById(R.id.tv_group_name);
        ImageView groupStateIv = holder.itemView.findViewById(R.id.iv_group_state);

        groupNameTv.setText(("第" + list.get(position).getGroupNo() + "组"));
        String resultIsSave = list.get(position).getResultIsSave();
        // Only "1" shows the icon. INVISIBLE rather than GONE keeps the icon's space, so the row
        // does not shift.
        if (resultIsSave != null && resultIsSave.equals("1")) {
            groupStateIv.setVisibility(View.VISIBLE);
        } else {
            groupStateIv.setVisibility(View.INVISIBLE);
        }
        // Both branches set the colours, so a reused row never keeps the highlight of the row it
        // showed before.
        if (position == mSelectedPosition) {
            groupNameTv.setTextColor(Color.parseColor("#DD3D27"));
            rl_item.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            groupNameTv.setTextColor(Color.parseColor("#101010"));
            rl_item.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it stays
                // correct after rows move. The listener is called without a null check, so it must
                // be set before any row is clicked.
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onClick(holder.itemView, layoutPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setSelectPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
        // A full refresh is needed because both the old and the new selected rows must be rebound.
        notifyDataSetChanged();
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {
        MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 点击监听接口
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int parent);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
