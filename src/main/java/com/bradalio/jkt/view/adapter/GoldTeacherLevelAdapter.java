/*
 * Lists dance types, each row showing the type name and a nested four-column grid of that type's
 * levels, and reports row taps to a registered listener. The levels arrive as one comma-separated
 * string, which each bind splits into a fresh list and hands to a new GoldTeacherLevelItemAdapter
 * with a new grid layout manager. Click handling is attached only when a listener was set before
 * binding.
 */
package com.bradalio.jkt.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.GoldTeacherLevelListBean;
import com.bradalio.jkt.utils.MyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoldTeacherLevelAdapter extends RecyclerView.Adapter {
    private final List<GoldTeacherLevelListBean.ResultBean.ListBean> list;
    private final Context context;

    public GoldTeacherLevelAdapter(Context context, List<GoldTeacherLevelListBean.ResultBean.ListBean> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gold_teacher_level, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv_type = holder.itemView.findViewById(R.id.tv_type);
        RecyclerView rv_level = holder.itemView.findViewById(R.id.rl_level);
        LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);

        tv_type.setText(list.get(position).getDanceTypeName());
        String level = list.get(position).getLevel();
        // For example, "1-3级,4-6级" gives two grid cells and "7-8级" gives one.
        if (!MyUtils.isStringEmpty(level)) {
            ArrayList<String> list2 = new ArrayList<>();
            if (level.contains(",")) {
                list2.addAll(Arrays.asList(level.split(",")));
            } else {
                list2.add(level);
            }
            // Four cells per row, filled vertically, so six levels fill one full row and two cells
            // of a second.
            rv_level.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
            GoldTeacherLevelItemAdapter adapter = new GoldTeacherLevelItemAdapter(context, list2);
            rv_level.setAdapter(adapter);
            // Freezing the layout stops the inner grid from scrolling or handling touches on its
            // own, so it acts as static content inside the row.
            rv_level.setLayoutFrozen(true);
        } else {
            // Clears any grid a recycled row kept from an earlier type, so an empty level string
            // shows no cells.
            rv_level.setAdapter(null);
        }

        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time, so the index stays right if rows moved after
                    // this bind.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
