/*
 * Binds grading-activity entries into invitation rows that show the activity number, date and
 * organization, inflated from item_exam_teacher_class_list. Construction takes the context and the
 * list. A click listener, if wanted, must be set before RecyclerView binds rows, because binding
 * is where it is attached to each row's container.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.ExamTeacherClassListBean;

import java.util.List;

public class ExamTeacherInviteListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener;

    private final Context context;
    /**
     * Held by reference; getItemCount reads its current size.
     */
    private final List<ExamTeacherClassListBean.ResultEntity> list;

    public ExamTeacherInviteListAdapter(Context context, List<ExamTeacherClassListBean.ResultEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exam_teacher_class_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv_number = (TextView) holder.itemView.findViewById(R.id.tv_number);
        TextView tv_time = (TextView) holder.itemView.findViewById(R.id.tv_time);
        TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
        // The row container is kept as a plain View because only its click listener is set.
        View view = holder.itemView.findViewById(R.id.ll_item);

        tv_number.setText(list.get(position).getGradeActivityNumber());
        tv_time.setText(list.get(position).getGradeDate());
        tv_name.setText(list.get(position).getOrganization());

        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at click time, so a row that has shifted since binding
                    // reports where it is now.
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
