/*
 * Binds one organization's groups into rows showing group number, level, teacher and pass and fail
 * counts. Each row holds a nested four-column grid of that group's students.
 * ExamTeacherResultCheckOrgaAdapter creates one instance per organization row and passes a color
 * scheme flag. This adapter in turn creates an ExamTeacherResultCheckStudentAdapter for every
 * group row it binds. The flag picks between two fixed text colors and background tints, and rows
 * alternate between the tint and white.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.ExamTeacherResultCheckBean;

import java.util.List;

public class ExamTeacherResultCheckGroupAdapter extends RecyclerView.Adapter  {
    private final Context context;
    private final List<ExamTeacherResultCheckBean.ResultEntity.ListEntity.GroupDictListEntity> list;
    /**
     * 0 selects the first color scheme and any other value the second. The organization adapter
     * passes position % 2, so only 0 and 1 arrive from there.
     */
    private final int groupType;
    public ExamTeacherResultCheckGroupAdapter(Context context, List<ExamTeacherResultCheckBean.ResultEntity.ListEntity.GroupDictListEntity> list, int type){
        this.context = context;
        this.list = list;
        this.groupType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_examteacher_check_result_group,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv_group = (TextView) holder.itemView.findViewById(R.id.tv_group);
        TextView tv_level = (TextView) holder.itemView.findViewById(R.id.tv_level);
        TextView tv_teacher = (TextView) holder.itemView.findViewById(R.id.tv_teacher);
        TextView tv_pass = (TextView) holder.itemView.findViewById(R.id.tv_pass);
        TextView tv_no_pass = (TextView) holder.itemView.findViewById(R.id.tv_no_pass);
        RecyclerView rl_student = (RecyclerView)holder.itemView.findViewById(R.id.rl_student);
        LinearLayout ll_item = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        // Each label wraps the raw value in fixed prefix and suffix text. Concatenation turns the
        // numeric counts into text before setText sees them.
        tv_group.setText("第" + list.get(position).getGroupNo() + "组");
        tv_level.setText("级别：" + list.get(position).getLevel());
        tv_teacher.setText("授课老师：" + list.get(position).getTeacherName());
        tv_pass.setText("通过：" + list.get(position).getPassCount() + "人");
        tv_no_pass.setText("未通过：" + list.get(position).getNoPassCount() + "人");
        // Example: with groupType 1, the row at position 2 gets the second tint, position 3 gets
        // white, and all five texts take the second text color. Both branches set the background
        // and every text color, so a recycled row never keeps the other scheme.
        if(groupType==0){
            if(position%2 == 0){
                ll_item.setBackgroundColor(Color.parseColor("#E0F2FF"));
            }else {
                ll_item.setBackgroundColor((Color.WHITE));
            }
            tv_group.setTextColor(Color.parseColor("#3B85FF"));
            tv_level.setTextColor(Color.parseColor("#3B85FF"));
            tv_teacher.setTextColor(Color.parseColor("#3B85FF"));
            tv_pass.setTextColor(Color.parseColor("#3B85FF"));
            tv_no_pass.setTextColor(Color.parseColor("#3B85FF"));
        }else {
            if(position%2 == 0){
                ll_item.setBackgroundColor(Color.parseColor("#FFFBE7"));
            }else {
                ll_item.setBackgroundColor((Color.WHITE));
            }
            tv_group.setTextColor(Color.parseColor("#FF924E"));
            tv_level.setTextColor(Color.parseColor("#FF924E"));
            tv_teacher.setTextColor(Color.parseColor("#FF924E"));
            tv_pass.setTextColor(Color.parseColor("#FF924E"));
            tv_no_pass.setTextColor(Color.parseColor("#FF924E"));
        }
        // A new layout manager and student adapter are installed on each bind. A recycled row
        // therefore shows the students of the group now at position, not those of the group it
        // last held.
        rl_student.setLayoutManager(new GridLayoutManager(context,4));
        rl_student.setAdapter(new ExamTeacherResultCheckStudentAdapter(context,list.get(position).getStudentList()));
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
}
