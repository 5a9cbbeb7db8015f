/*
 * Binds grading-activity entries into rows showing an activity number, a date, an organization and
 * a colored status badge derived from the entry's status code. The host supplies the context and
 * list up front and may set a click listener, which is attached during binding, so it must be set
 * before rows bind. RecyclerView drives the create, bind and count calls. The status code is a
 * string mapped to a fixed label and one of three drawable backgrounds.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.ExamTeacherClassListBean;

import java.util.List;

public class ExamTeacherClassListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener;

    private final Context conetxt;
    /**
     * Held by reference, not copied; getItemCount reads its size each time it is called.
     */
    private final List<ExamTeacherClassListBean.ResultEntity> list;

    public ExamTeacherClassListAdapter(Context context, List<ExamTeacherClassListBean.ResultEntity> list) {
        this.list = list;
        this.conetxt = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(conetxt).inflate(R.layout.item_exam_teacher_class, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv_number = (TextView) holder.itemView.findViewById(R.id.tv_number);
        TextView tv_trainDate = (TextView) holder.itemView.findViewById(R.id.tv_trainDate);
        TextView tv_state = (TextView) holder.itemView.findViewById(R.id.tv_state);
        TextView tv_orga = (TextView) holder.itemView.findViewById(R.id.tv_orga);
        // ll_item receives the click listener, while rl_result is the badge container whose
        // background is switched below.
        LinearLayout ll_item = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        ImageView iv_isbackup = (ImageView) holder.itemView.findViewById(R.id.iv_isbackup);
        RelativeLayout rl_result = (RelativeLayout) holder.itemView.findViewById(R.id.rl_result);

        tv_number.setText(list.get(position).getGradeActivityNumber());
        tv_trainDate.setText(list.get(position).getGradeDate());
        tv_orga.setText(list.get(position).getOrganization());
        String style = list.get(position).getClassStatus();
        // Label and background are cleared first, so a recycled row whose new entry matches no
        // code does not keep the previous row's badge.
        tv_state.setText("");
        rl_result.setBackground(null);
        // A null or unlisted code leaves the label and the background empty.
        if(style!=null){
            // The checks are separate ifs, but the codes are distinct strings, so at most one
            // branch runs. Codes 0, 4 and 5 share student_result_1_shape, 1 uses
            // student_result_2_shape, and 2, 3 and 8 share student_result_3_shape. For example,
            // "4" sets its label and student_result_1_shape.
            if(style.equals("0")){
                tv_state.setText("未开始");
                rl_result.setBackgroundResource(R.drawable.student_result_1_shape);
            }
            if(style.equals("1")){
                tv_state.setText("进行中");
                rl_result.setBackgroundResource(R.drawable.student_result_2_shape);
            }
            if(style.equals("2")){
                tv_state.setText("未提交报告");
                rl_result.setBackgroundResource(R.drawable.student_result_3_shape);
            }
            if(style.equals("3")){
                tv_state.setText("已结束");
                rl_result.setBackgroundResource(R.drawable.student_result_3_shape);
            }
            if(style.equals("4")){
                tv_state.setText("请假审核中");
                rl_result.setBackgroundResource(R.drawable.student_result_1_shape);
            }
            if(style.equals("5")){
                tv_state.setText("未提交成绩");
                rl_result.setBackgroundResource(R.drawable.student_result_1_shape);
            }
            if(style.equals("8")){
                tv_state.setText("考级已取消");
                rl_result.setBackgroundResource(R.drawable.student_result_3_shape);
            }
        }

        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured from onBindViewHolder, so
                    // the index stays correct after items are inserted or removed above this row.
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
