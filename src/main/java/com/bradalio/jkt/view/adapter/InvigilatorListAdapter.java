/*
 * Binds invigilation exam entries to rows with a name, a number, a begin date and a status block,
 * and sends three different taps on a row to one listener. The status integer decides the status
 * label, the block colour and which of the delete and start buttons appear. The row, delete and
 * start taps report the layout position through onClick, onDeleteClick and onStartClick.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.InvigilatorListBean;

import java.util.List;

public class InvigilatorListAdapter extends RecyclerView.Adapter {
    
    private final Context conetxt;
    private final List<InvigilatorListBean.ResultBean.ListBean> list;
    private OnItemClickListener mOnItemClickListener;

    public InvigilatorListAdapter(Context conetxt, List<InvigilatorListBean.ResultBean.ListBean> list) {
        this.list = list;
        this.conetxt = conetxt;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(conetxt).inflate(R.layout.item_invigilator, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        TextView tvNumber = holder.itemView.findViewById(R.id.tv_number);
        TextView tvDate = holder.itemView.findViewById(R.id.tv_date);
        TextView tvState = holder.itemView.findViewById(R.id.tv_state);
        LinearLayout llBtn = holder.itemView.findViewById(R.id.ll_btn);
        LinearLayout llItem = holder.itemView.findViewById(R.id.ll_item);
        LinearLayout llState = holder.itemView.findViewById(R.id.ll_state);
        TextView tvDelete = holder.itemView.findViewById(R.id.tv_delete);
        TextView tvStart = holder.itemView.findViewById(R.id.tv_start);

        // Only null triggers the "暂无" placeholder. An empty string is shown as empty.
        tvName.setText(list.get(i).getExamSerialName() == null ? "暂无" : list.get(i).getExamSerialName());
        tvNumber.setText(list.get(i).getExamSerialNo() == null ? "暂无" : list.get(i).getExamSerialNo());
        tvDate.setText(list.get(i).getBeginDate() == null ? "暂无" : list.get(i).getBeginDate());

        // Status 1 is the only case that shows delete. Statuses 1 and 2 share the start label but
        // differ in colour, 3 relabels start, and 4 hides both buttons and leaves the start text
        // untouched. A status outside 1 to 4 matches no case, so the row keeps the colour, labels
        // and button visibility its recycled holder had.
        switch (list.get(i).getStatus()) {
            case 1:
                llState.setBackgroundColor(Color.GRAY);
                tvDelete.setVisibility(View.VISIBLE);
                tvStart.setVisibility(View.VISIBLE);
                tvStart.setText("开始录制");
                tvState.setText("未开始");
                break;
            case 2:  // 进行中
                llState.setBackgroundColor(Color.parseColor("#FF7500"));
                tvDelete.setVisibility(View.GONE);
                tvStart.setVisibility(View.VISIBLE);
                tvStart.setText("开始录制");
                tvState.setText("进行中");
                break;
            case 3:
                llState.setBackgroundColor(Color.parseColor("#FF7500"));
                tvDelete.setVisibility(View.GONE);
                tvStart.setVisibility(View.VISIBLE);
                tvStart.setText("继续录制");
                tvState.setText("暂停录制");
                break;
            case 4:
                llState.setBackgroundColor(Color.parseColor("#3FB743"));
                tvDelete.setVisibility(View.GONE);
                tvStart.setVisibility(View.GONE);
                tvState.setText("已提交");
                break;
        }
        // All three handlers are attached only when a listener exists at bind time. Delete and
        // start get handlers even while hidden, but a GONE view receives no taps.
        if (mOnItemClickListener != null) {
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                }
            });

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onDeleteClick(holder.itemView, layoutPosition);
                }
            });

            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onStartClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * positon is the adapter layout position. With no header rows, it indexes the list directly.
     */
    public interface OnItemClickListener {

        void onClick(View view, int position);

        void onDeleteClick(View view, int positon);

        void onStartClick(View view, int positon);
    }

    /**
     * Caches no child views, so every bind looks nine views up by id.
     */
    private static class MyHolder extends RecyclerView.ViewHolder {

        MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
