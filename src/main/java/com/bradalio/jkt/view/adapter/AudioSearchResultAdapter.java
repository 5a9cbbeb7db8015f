/*
 * Lists audio search results, showing each item's name, or a placeholder when the name is empty,
 * and a meta line built from its level and optional duration. A tap hands the bound item itself to
 * OnItemClickListener. The list is held by reference, so after changing it the caller must notify
 * the adapter for the rows to update.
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
import com.bradalio.jkt.model.AudioVideoCombinationsBean;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

public class AudioSearchResultAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<AudioVideoCombinationsBean.ResultBean> list;
    private OnItemClickListener listener;

    public AudioSearchResultAdapter(Context context, List<AudioVideoCombinationsBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio_search_result, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv_audio_name = holder.itemView.findViewById(R.id.tv_audio_name);
        TextView tv_audio_meta = holder.itemView.findViewById(R.id.tv_audio_meta);
        LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);

        AudioVideoCombinationsBean.ResultBean item = list.get(position);
        String name = item.getSingleName();
        tv_audio_name.setText(MyUtils.isStringEmpty(name) ? "未命名" : name);

        // 拼接音频信息：级别，有时长时再加上时长
        StringBuilder meta = new StringBuilder();
        // E.g. level 3 with duration "02:15" gives "3级 · 02:15"; with an empty duration the line
        // is only "3级".
        meta.append(item.getLevel()).append("级");
        if (!MyUtils.isStringEmpty(item.getDuration())) {
            meta.append(" · ").append(item.getDuration());
        }
        tv_audio_meta.setText(meta.toString());

        // A click handler is attached on every bind and reads the listener field when clicked, so
        // a listener set after binding still receives clicks.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the item object captured at bind time rather than looking it up by
                    // position when the row is clicked.
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bound result object directly, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(AudioVideoCombinationsBean.ResultBean item);
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
