/*
 * Lists organization invitations in a RecyclerView, one row per entry, showing the recommended
 * organization's name with a contact person and a phone number. The adapter uses a single layout,
 * sets the text directly from the entry at the bound position and handles no taps. The list is
 * kept by reference, so the row count follows the caller's list.
 */
package com.bradalio.jkt.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.TeachingOrgaInviteBean;

import java.util.List;

public class OgraInviteListAdapter extends RecyclerView.Adapter {

    private final List<TeachingOrgaInviteBean.ResultEntity> list;
    private final Context context;

    /**
     * Takes an Activity but stores it only as a Context, which is used to inflate the rows.
     */
    public OgraInviteListAdapter(Activity context, List<TeachingOrgaInviteBean.ResultEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(context).inflate(R.layout.item_orga_invite, parent, false);
        return new MyHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        TextView tv_people = holder.itemView.findViewById(R.id.tv_people);
        TextView tv_phone = holder.itemView.findViewById(R.id.tv_phone);
        // The entry is fetched once and then read for all three fields.
        TeachingOrgaInviteBean.ResultEntity resultEntity = list.get(position);
        tv_name.setText(resultEntity.getRecommendOrgName());
        tv_people.setText(resultEntity.getTrainTeacherLinkName());
        tv_phone.setText(resultEntity.getTrainTeacherLinkPhone());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private static class MyHolder extends RecyclerView.ViewHolder {
        MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
