/*
 * Lists audio and video tasks with each task's name and creation time, using a fallback label for
 * an empty name and blank text for an empty time. Row clicks report the row view and its current
 * layout position through OnItemClickListener. Binding wires the click handler only when a
 * listener is already present, so the listener should be set before rows are bound.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.AudioVideoTaskListBean;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

public class AudioTaskListAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<AudioVideoTaskListBean.ResultBean.ListBean> list;
    private OnItemClickListener mOnItemClickListener;

    public AudioTaskListAdapter(Context context, List<AudioVideoTaskListBean.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio_task, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv_task_name = holder.itemView.findViewById(R.id.tv_task_name);
        TextView tv_create_time = holder.itemView.findViewById(R.id.tv_create_time);
        LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);

        AudioVideoTaskListBean.ResultBean.ListBean item = list.get(position);
        String taskName = item.getTaskName();
        // An empty name shows a fixed placeholder label.
        tv_task_name.setText(MyUtils.isStringEmpty(taskName) ? "未命名任务" : taskName);

        String createTime = item.getCreateTime();
        // An empty creation time shows as blank text.
        tv_create_time.setText(MyUtils.isStringEmpty(createTime) ? "" : createTime);

        // Rows bound while no listener is set get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the row is clicked, so it reflects moves
                    // made since binding.
                    final int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
