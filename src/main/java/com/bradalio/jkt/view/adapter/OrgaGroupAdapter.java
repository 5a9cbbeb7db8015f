/*
 * Binds exam site groups, one per ExamClassDetail grade-site entry, into rows of the
 * item_student_group_list layout and reports taps on a row to a registered listener.
 * onCreateViewHolder only inflates. onBindViewHolder looks up every view by id on each bind and
 * fills it from the entry at that position, so the holders keep no state of their own. Click and
 * long-click handlers are attached to a row only if setOnItemClickListener was called before that
 * row was bound.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.ExamClassDetail;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

public class OrgaGroupAdapter extends RecyclerView.Adapter{
    private final Context context;
    /**
     * Rows in display order; getItemCount and every bind read this same list, so the RecyclerView
     * must be notified after the caller changes it.
     */
    private final List<ExamClassDetail.ResultEntity.GradeSiteListEntity> list;
    /**
     * Null until setOnItemClickListener is called, and read when a row is bound, not when it is
     * tapped.
     */
    private OnItemClickListener mOnItemClickListener;

    public OrgaGroupAdapter(Context context, List<ExamClassDetail.ResultEntity.GradeSiteListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_student_group_list,parent,false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RelativeLayout relativeLayout = holder.itemView.findViewById(R.id.rl_item);
        TextView tv_group = holder.itemView.findViewById(R.id.tv_group);
        TextView tv_orga_name = holder.itemView.findViewById(R.id.tv_orga_name);
        TextView tv_teacher_name = holder.itemView.findViewById(R.id.tv_teacher_name);
        TextView tv_num = holder.itemView.findViewById(R.id.tv_num);
        TextView tv_next = holder.itemView.findViewById(R.id.tv_next);
        ImageView iv_saved = holder.itemView.findViewById(R.id.iv_saved);

        // A null field shows as empty text instead of keeping the recycled row's earlier text. The
        // organisation name fills both tv_group and tv_orga_name.
        tv_group.setText(list.get(position).getOrgName() != null ? list.get(position).getOrgName() : "");
        tv_orga_name.setText(list.get(position).getOrgName() != null ? list.get(position).getOrgName() : "");
        tv_teacher_name.setText(list.get(position).getTeacherName() != null ? list.get(position).getTeacherName() : "");
        tv_num.setText(list.get(position).getStudentCount() != null ? list.get(position).getStudentCount() : "");
        String resultIsSave = list.get(position).getResultIsSave();
        //是否已经保存成绩，1已保存
        if(!MyUtils.isStringEmpty(resultIsSave)&&resultIsSave.equals("1")){
            //显示已保存
            iv_saved.setVisibility(View.VISIBLE);
            tv_next.setText("修改成绩");
        }else {
            // Both branches set the icon and the button text, so a recycled row that showed a
            // saved group is reset when it is bound to an unsaved one.
            iv_saved.setVisibility(View.GONE);
            tv_next.setText("开始考级");
        }

        if (mOnItemClickListener != null) {
            //点击监听
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is tapped, not captured in
                    // onBindViewHolder, because items can move without the row being rebound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, pos);
                }
            });
            //长按监听
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so Android also delivers
                    // the ordinary click when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Affects only rows bound after this call; rows already on screen keep their earlier handlers,
     * or none, until they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
}
