/*
 * Shows a playback queue of audio entries, each with a running number, a name and a duration, and
 * puts a marker on the one entry whose position equals playingIndex. Taps report only the row's
 * position. Tapping does not move the marker; only setPlayingIndex does.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.AudioVideoTaskDetailBean;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;
import java.util.Locale;

/**
 * 数字音频详情队列适配器
 */
public class AudioDetailQueueAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<AudioVideoTaskDetailBean.ResultBean> list;
    private OnItemClickListener listener;
    /**
     * -1 marks no entry as playing, since no row has that position.
     */
    private int playingIndex = -1;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public AudioDetailQueueAdapter(Context context, List<AudioVideoTaskDetailBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setPlayingIndex(int index) {
        this.playingIndex = index;
        // Every row is rebound because both the old and the new playing rows need to change.
        notifyDataSetChanged();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        MyHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio_detail_queue, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tvIndex = holder.itemView.findViewById(R.id.tv_index);
        TextView tvName = holder.itemView.findViewById(R.id.tv_audio_name);
        TextView tvDuration = holder.itemView.findViewById(R.id.tv_duration);
        TextView tvPlaying = holder.itemView.findViewById(R.id.tv_playing);
        LinearLayout llCard = holder.itemView.findViewById(R.id.ll_card);

        AudioVideoTaskDetailBean.ResultBean bean = list.get(position);
        // Numbers start at 1 and are padded to two digits: position 0 shows "01", position 11
        // shows "12", and position 99 shows "100".
        tvIndex.setText(String.format(Locale.getDefault(), "%02d", position + 1));
        String name = bean.getSingleName();
        tvName.setText(MyUtils.isStringEmpty(name) ? "未命名" : name);
        String duration = bean.getDuration();
        // A missing duration becomes empty text rather than hiding the field.
        tvDuration.setText(MyUtils.isStringEmpty(duration) ? "" : duration);
        // 仅当前播放项显示播放标记
        if (position == playingIndex) {
            tvPlaying.setVisibility(View.VISIBLE);
        } else {
            tvPlaying.setVisibility(View.GONE);
        }
        llCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is checked at tap time, and the layout position gives the row's
                    // current index.
                    listener.onClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
