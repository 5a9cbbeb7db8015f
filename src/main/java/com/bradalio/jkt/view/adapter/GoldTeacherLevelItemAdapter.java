/*
 * Shows a list of strings, one text cell per entry. GoldTeacherLevelAdapter uses it for each row's
 * nested grid of levels and hands it a list built on every bind.
 */
package com.bradalio.jkt.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;

import java.util.ArrayList;

public class GoldTeacherLevelItemAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Only read; cells follow the list's order.
     */
    private final ArrayList<String> list;

    public GoldTeacherLevelItemAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gold_teacher_level_item, parent, false);
        return new MyHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv_level = holder.itemView.findViewById(R.id.tv_level);

        // Each entry is shown unchanged, so "4-6级" appears as written.
        tv_level.setText(list.get(position));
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
