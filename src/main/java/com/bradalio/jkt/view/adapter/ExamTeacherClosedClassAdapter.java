/*
 * Binds closed grading-activity entries into rows showing only the activity number, organization
 * and date, with no status badge. The entries use the same bean type as the class list. The host
 * passes the context and an ArrayList and may set a click listener before rows bind. RecyclerView
 * calls the create, bind and count methods.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.ExamTeacherClassListBean;

import java.util.ArrayList;

public class ExamTeacherClosedClassAdapter extends RecyclerView.Adapter  {
    private OnItemClickListener mOnItemClickListener;

    private final Context conetxt;
    /**
     * Typed as ArrayList, so callers must pass that class rather than any List. It is held by
     * reference and sized on each getItemCount call.
     */
    private final ArrayList<ExamTeacherClassListBean.ResultEntity> list;

    public ExamTeacherClosedClassAdapter(Context context, ArrayList<ExamTeacherClassListBean.ResultEntity> list) {
        this.list = list;
        this.conetxt = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(conetxt).inflate(R.layout.item_examteacher_closed_class, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All three text fields are overwritten on every bind, so a recycled row shows only the
        // current entry's values.
        TextView tv_number = (TextView) holder.itemView.findViewById(R.id.tv_number);
        TextView tv_orga = (TextView) holder.itemView.findViewById(R.id.tv_orga);
        TextView tv_trainDate = (TextView) holder.itemView.findViewById(R.id.tv_trainDate);
        LinearLayout ll_item = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        tv_orga.setText(list.get(position).getOrganization());
        tv_number.setText(list.get(position).getGradeActivityNumber());
        tv_trainDate.setText(list.get(position).getGradeDate());
        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position at click time keeps the reported index current
                    // even if the row moved after it was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, pos);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private static class MyHolder extends RecyclerView.ViewHolder {

        MyHolder(View itemView) {
            super(itemView);
        }
    }

}
