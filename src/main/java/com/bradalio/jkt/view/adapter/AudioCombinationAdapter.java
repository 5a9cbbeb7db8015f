/*
 * Lists audio combinations with a name, an optional duration and a check icon, marking as selected
 * each entry whose id is in an internal id set. The adapter never changes the selection itself. A
 * tap on the row or the icon only hands the tapped entry to the listener, and a new selection is
 * shown only when a set is passed to setSelectedIds.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.AudioVideoCombinationsBean;
import com.bradalio.jkt.utils.MyUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 数字音频组合列表适配器
 */
public class AudioCombinationAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<AudioVideoCombinationsBean.ResultBean> list;
    /**
     * Holds its own copy of the ids, so later changes to the set a caller passed in do not affect
     * the display.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private OnAudioClickListener listener;

    public interface OnAudioClickListener {
        void onAudioClick(AudioVideoCombinationsBean.ResultBean bean);
    }

    public AudioCombinationAdapter(Context context, List<AudioVideoCombinationsBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 设置选中的ID集合（用于回显已选中的数据）
     */
    public void setSelectedIds(Set<String> selectedIds) {
        // Clearing first deselects ids missing from the new set, so a null argument clears every
        // selection; all rows are then rebound since any of them may have changed.
        this.selectedIds.clear();
        if (selectedIds != null) {
            this.selectedIds.addAll(selectedIds);
        }
        notifyDataSetChanged();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        MyHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio_combination, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tvName = holder.itemView.findViewById(R.id.tv_audio_name);
        TextView tvDuration = holder.itemView.findViewById(R.id.tv_audio_duration);
        ImageView ivCheck = holder.itemView.findViewById(R.id.iv_check);
        LinearLayout llItem = holder.itemView.findViewById(R.id.ll_item);

        AudioVideoCombinationsBean.ResultBean bean = list.get(position);
        
        // 设置名称
        String singleName = bean.getSingleName();
        // Empty or missing names show the placeholder text "未命名" instead of a blank.
        tvName.setText(MyUtils.isStringEmpty(singleName) ? "未命名" : singleName);
        
        // 设置时长
        String duration = bean.getDuration();
        // Rows without a duration hide the field with GONE so no gap is left in the layout.
        if (!MyUtils.isStringEmpty(duration)) {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(duration);
        } else {
            tvDuration.setVisibility(View.GONE);
        }
        
        // 设置选中状态
        boolean isSelected = !MyUtils.isStringEmpty(bean.getId()) && selectedIds.contains(bean.getId());
        // Checked only when the entry has a non-empty id that is in the set.
        ivCheck.setImageResource(isSelected ? R.drawable.ic_audio_check_on : R.drawable.ic_audio_check_off);
        
        // 点击事件
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is looked up at tap time, so setting it after rows are bound
                    // still works; the bean captured at bind time is what gets reported.
                    listener.onAudioClick(bean);
                }
            }
        };
        llItem.setOnClickListener(clickListener);
        ivCheck.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnAudioClickListener(OnAudioClickListener listener) {
        this.listener = listener;
    }
}
