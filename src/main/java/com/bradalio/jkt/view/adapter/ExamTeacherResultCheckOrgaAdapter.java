/*
 * Binds the top level of the result check screen: each row shows an organization name and hosts a
 * vertical nested list of its groups. It has no click handling. For every row it builds an
 * ExamTeacherResultCheckGroupAdapter, which in turn builds the student grid.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.ExamTeacherResultCheckBean;

import java.util.List;

public class ExamTeacherResultCheckOrgaAdapter extends RecyclerView.Adapter{
    private final Context context;
    private final List<ExamTeacherResultCheckBean.ResultEntity.ListEntity> list;
    public ExamTeacherResultCheckOrgaAdapter(Context context, List<ExamTeacherResultCheckBean.ResultEntity.ListEntity> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_examteacher_check_result_orga,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv_orga = (TextView) holder.itemView.findViewById(R.id.tv_orga);
        RecyclerView rl_group = (RecyclerView) holder.itemView.findViewById(R.id.rl_group);

        tv_orga.setText("机构名称：" + list.get(position).getOrgName());
        rl_group.setLayoutManager(new LinearLayoutManager(context));
        // position % 2 gives even organization rows the first color scheme and odd rows the
        // second; positions 0, 1 and 2 give 0, 1 and 0. A fresh adapter is set on each bind so a
        // recycled row shows the current organization's groups.
        rl_group.setAdapter(new ExamTeacherResultCheckGroupAdapter(context,list.get(position).getGroupDictList(),position%2));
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
