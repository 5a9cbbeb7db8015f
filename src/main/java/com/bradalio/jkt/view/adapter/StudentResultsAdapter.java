/*
 * Shows a student's exam results as expandable cards. Each card shows dance type, level and result
 * label, and for some result codes the teacher's evaluations. The remaining details stay hidden
 * until the row is tapped. The result code picks the card background and whether the evaluation
 * block appears. Expansion is toggled directly on the row's views and remembered only in a tag on
 * rl_item, not in the list data.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.StudentResult;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

public class StudentResultsAdapter extends RecyclerView.Adapter {

    private final List<StudentResult.ResultBean.ResultsBean> list;
    private final Context context;

    public StudentResultsAdapter(Context context, List<StudentResult.ResultBean.ResultsBean> results) {
        this.list = results;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_studentresultlist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RelativeLayout rl_result = holder.itemView.findViewById(R.id.rl_result);
        TextView resultTv = holder.itemView.findViewById(R.id.tv_result);
        LinearLayout ll_evaluation = holder.itemView.findViewById(R.id.ll_evaluation);
        TextView evaluate1Tv = holder.itemView.findViewById(R.id.tv_evaluate_1);
        TextView evaluate2Tv = holder.itemView.findViewById(R.id.tv_evaluate_2);
        TextView danceTypeTv = holder.itemView.findViewById(R.id.tv_dance_type);
        TextView danceLevelTv = holder.itemView.findViewById(R.id.tv_dancelevel);
        TextView numberTv = holder.itemView.findViewById(R.id.tv_number);
        TextView orgaTv = holder.itemView.findViewById(R.id.tv_orga);
        TextView timeTv = holder.itemView.findViewById(R.id.tv_time);
        TextView teacherTv = holder.itemView.findViewById(R.id.tv_teacher);
        TextView addressTv = holder.itemView.findViewById(R.id.tv_address);
        TextView moreTv = holder.itemView.findViewById(R.id.tv_more);
        ImageView iv_more = holder.itemView.findViewById(R.id.iv_more);
        ImageView line0_Iv = holder.itemView.findViewById(R.id.iv_line0);
        ImageView line1_Iv = holder.itemView.findViewById(R.id.iv_line1);
        ImageView line2_Iv = holder.itemView.findViewById(R.id.iv_line2);
        RelativeLayout rl_item = holder.itemView.findViewById(R.id.rl_item);
        LinearLayout llNumber = holder.itemView.findViewById(R.id.ll_number);
        LinearLayout llTime = holder.itemView.findViewById(R.id.ll_time);

        // Labels are joined directly to the field values, so a null field shows as the word "null"
        // after its label.
        danceTypeTv.setText("舞蹈种类：" + list.get(position).getDance_type());
        danceLevelTv.setText("考级级别：" + list.get(position).getGrade_level());
        numberTv.setText("考级活动编号：\n" + list.get(position).getGrade_level());
        orgaTv.setText("考级机构：\n" + list.get(position).getName());
        timeTv.setText("考级时间：\n" + list.get(position).getGrade_date());
        teacherTv.setText("授课教师：\n" + list.get(position).getTeacher());
        addressTv.setText("考级地点：" + list.get(position).getAddress());

        String examTeacherEval = list.get(position).getExamTeacherEval();
        String examTeacherEvalContent = list.get(position).getExamTeacherEvalContent();
        resultTv.setText(list.get(position).getResult_label());
        // Both evaluation lines are hidden first and only shown again below when they have text.
        // This keeps a reused row from showing an earlier row's evaluation.
        evaluate1Tv.setVisibility(View.GONE);
        evaluate2Tv.setVisibility(View.GONE);

        // Codes "1" and "0" show the evaluation block on different backgrounds, and "2" hides it.
        // Any other code changes neither the background nor the block, which keep whatever the
        // reused view last had. A null code makes the switch throw.
        switch (list.get(position).getResult()) {
            case "1":
                rl_result.setBackgroundResource(R.drawable.student_result_3_shape);
                ll_evaluation.setVisibility(View.VISIBLE);
                ll_evaluation.setBackgroundColor(Color.parseColor("#FFF8F8"));
                // MyUtils.isStringEmpty gates each line, so an evaluation without text leaves its
                // line hidden.
                if (!MyUtils.isStringEmpty(examTeacherEval)) {
                    evaluate1Tv.setVisibility(View.VISIBLE);
                    evaluate1Tv.setText(examTeacherEval);
                }
                if (!MyUtils.isStringEmpty(examTeacherEvalContent)) {
                    evaluate2Tv.setVisibility(View.VISIBLE);
                    evaluate2Tv.setText(examTeacherEvalContent);
                }
                break;
            case "0":
                rl_result.setBackgroundResource(R.drawable.student_result_2_shape);
                ll_evaluation.setVisibility(View.VISIBLE);
                ll_evaluation.setBackgroundColor(Color.parseColor("#F5FFF5"));
                if (!MyUtils.isStringEmpty(examTeacherEval)) {
                    evaluate1Tv.setVisibility(View.VISIBLE);
                    evaluate1Tv.setText(examTeacherEval);
                }
                if (!MyUtils.isStringEmpty(examTeacherEvalContent)) {
                    evaluate2Tv.setVisibility(View.VISIBLE);
                    evaluate2Tv.setText(examTeacherEvalContent);
                }
                break;
            case "2":
                rl_result.setBackgroundResource(R.drawable.student_result_1_shape);
                ll_evaluation.setVisibility(View.GONE);
                break;
        }

        // The tag doubles as the expand state, and null or "0" means collapsed. So the first tap
        // expands the card: it shows the three divider lines, the number and time rows and the
        // address, sets the label to 收起 (collapse) and turns the arrow up.
        rl_item.setOnClickListener(v -> {
            if (rl_item.getTag() == null || rl_item.getTag().equals("0")) {
                line0_Iv.setVisibility(View.VISIBLE);
                line1_Iv.setVisibility(View.VISIBLE);
                line2_Iv.setVisibility(View.VISIBLE);
                llNumber.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.VISIBLE);
                addressTv.setVisibility(View.VISIBLE);
                moreTv.setText("收起");
                rl_item.setTag("1");
                iv_more.setImageResource(R.mipmap.ic_up);
            } else {
                line0_Iv.setVisibility(View.GONE);
                line1_Iv.setVisibility(View.GONE);
                line2_Iv.setVisibility(View.GONE);
                llNumber.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
                addressTv.setVisibility(View.GONE);
                moreTv.setText("展开");
                rl_item.setTag("0");
                iv_more.setImageResource(R.mipmap.ic_down);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {
        MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
