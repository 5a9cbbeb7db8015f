/*
 * Binds the students of one group into cells of the nested grid built by
 * ExamTeacherResultCheckGroupAdapter. Each cell shows the student's class number, name and a state
 * icon chosen from the result code. It has no listener. The group adapter creates a new instance
 * with its group's student list on every bind.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.ExamTeacherResultCheckBean;

import java.util.List;

public class ExamTeacherResultCheckStudentAdapter extends RecyclerView.Adapter{
    private final Context context;
    private final List<ExamTeacherResultCheckBean.ResultEntity.ListEntity.GroupDictListEntity.StudentListEntity> list;
    public ExamTeacherResultCheckStudentAdapter(Context context, List<ExamTeacherResultCheckBean.ResultEntity.ListEntity.GroupDictListEntity.StudentListEntity> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_examteacher_check_result_student,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv_number = (TextView) holder.itemView.findViewById(R.id.tv_number);
        TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
        ImageView iv_state = (ImageView) holder.itemView.findViewById(R.id.iv_state);

        // Concatenating with "" turns the number into a String, so setText treats it as text. If
        // the getter returns an int, passing it directly would select setText(int), which looks
        // the value up as a string resource id.
        tv_number.setText(list.get(position).getNumForClass() + "");
        tv_name.setText(list.get(position).getStudentName());
        // Results 0, 1 and 3 all show btn_full, 2 shows btn_absence and 4 shows absence. Any other
        // value matches no case, so the icon is not set and a recycled cell keeps whatever image
        // it had.
        switch (list.get(position).getResult()){
            case 0:
                iv_state.setImageResource(R.mipmap.btn_full);
                break;
            case 1:
                iv_state.setImageResource(R.mipmap.btn_full);
                break;
            case 2:
                iv_state.setImageResource(R.mipmap.btn_absence);
                break;
            case 3:
                iv_state.setImageResource(R.mipmap.btn_full);
                break;
            case 4:
                iv_state.setImageResource(R.mipmap.absence);
                 break;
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
}
