/*
 * Shows one row per clock-in record with its day number, date label and class start and end times,
 * and marks incomplete days in red. onCreateViewHolder inflates the row layout into a holder that
 * keeps no view references, so onBindViewHolder looks up each view on every bind and fills it from
 * the record at that position. getItemCount reports the size of the list the constructor received,
 * so the caller owns that data and must notify the adapter after changing it.
 */
package com.bradalio.jkt.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.GoldTeacherCommentHistoryBean;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

public class GoldTeacherClockInAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Records supplied by the caller; the adapter only reads them and never changes the list.
     */
    private final List<GoldTeacherCommentHistoryBean.ResultEntity> list;

    public GoldTeacherClockInAdapter(Context context, List<GoldTeacherCommentHistoryBean.ResultEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gold_teacher_clockin, parent, false);
        return new MyHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder caches no views, so each bind finds all five views again in the row.
        TextView tv_date_number = holder.itemView.findViewById(R.id.tv_date_number);
        TextView tv_date = holder.itemView.findViewById(R.id.tv_date);
        TextView tv_start_time = holder.itemView.findViewById(R.id.tv_start_time);
        TextView tv_end_time = holder.itemView.findViewById(R.id.tv_end_time);
        ImageView iv_date = holder.itemView.findViewById(R.id.iv_date);

        tv_date_number.setText(list.get(position).getNumberDay());
        tv_date.setText(list.get(position).getDateText());

        String beginTime = list.get(position).getBeginTime();
        String endTime = list.get(position).getEndTime();

        // A day counts as complete only when MyUtils.isStringEmpty rejects both times, and then
        // the marker, date and both times are gray. Every branch below sets the text and color of
        // each view it touches, because holders are recycled and a red color left by an earlier
        // row would otherwise stay.
        if (!MyUtils.isStringEmpty(beginTime) && !MyUtils.isStringEmpty(endTime)) {
            iv_date.setImageResource(R.drawable.clockin_gray_shape);
            tv_date.setTextColor(Color.parseColor("#9C9C9C"));
            tv_start_time.setText("上课时间 " + beginTime);
            tv_start_time.setTextColor(Color.parseColor("#9C9C9C"));
            tv_end_time.setText("下课时间 " + endTime);
            tv_end_time.setTextColor(Color.parseColor("#9C9C9C"));
        } else {
            iv_date.setImageResource(R.drawable.clockin_red_shape);
            tv_date.setTextColor(Color.parseColor("#DD3D27"));

            if (MyUtils.isStringEmpty(beginTime)) {
                tv_start_time.setText("上课时间 " + "未打卡");
                tv_start_time.setTextColor(Color.parseColor("#DD3D27"));
            } else {
                tv_start_time.setText("上课时间 " + beginTime);
                tv_start_time.setTextColor(Color.parseColor("#9C9C9C"));
            }

            if (MyUtils.isStringEmpty(endTime)) {
                tv_end_time.setText("下课时间 " + "未打卡");
                tv_end_time.setTextColor(Color.parseColor("#DD3D27"));
            } else {
                tv_end_time.setText("下课时间 " + endTime);
                tv_end_time.setTextColor(Color.parseColor("#9C9C9C"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {

        public MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
