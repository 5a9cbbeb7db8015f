/*
 * Fills a RecyclerView with one row per teacher entry, showing its serial number, its name and a
 * state icon. The icon is picked by looking up the entry's id in the hegeState map given at
 * construction. Both the list and the map are read again on every bind, so changes the caller
 * makes to them appear after the next notify call.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.GoldTeacherStudent;

import java.util.List;
import java.util.Map;

public class ResultCheckAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<GoldTeacherStudent.ResultBean.TeachersBean> list;
    /**
     * Keyed by entry id. Only the value "0" is treated specially; every other value and a missing
     * key give the same result.
     */
    private final Map<String, String> hegeState;

    public ResultCheckAdapter(Context context, List<GoldTeacherStudent.ResultBean.TeachersBean> list, Map<String, String> hegeState) {
        this.context = context;
        this.list = list;
        this.hegeState = hegeState;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_result_check, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView numTv = holder.itemView.findViewById(R.id.tv_num);
        TextView nameTv = holder.itemView.findViewById(R.id.tv_name);
        ImageView stateIv = holder.itemView.findViewById(R.id.iv_state);

        // A null serial number is replaced with an empty string.
        numTv.setText(list.get(position).getSerial_number() == null ? "" : list.get(position).getSerial_number());
        nameTv.setText(list.get(position).getName());

        // An id mapped to "0" gets btn_full. A missing id or any other value falls through to
        // btn_absence.
        if (hegeState.get(list.get(position).getId()) != null && hegeState.get(list.get(position).getId()).equals("0")) {
            stateIv.setImageResource(R.mipmap.btn_full);
        } else {
            stateIv.setImageResource(R.mipmap.btn_absence);
        }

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
