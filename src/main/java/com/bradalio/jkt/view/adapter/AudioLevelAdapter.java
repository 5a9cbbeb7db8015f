/*
 * Shows a list of integer levels as labels such as "3级", with one position at a time highlighted
 * as selected, starting at the first. Tapping a different label moves the highlight by rebinding
 * only the old and new rows, then reports the level value and its position to the listener.
 * Tapping the already selected label does nothing.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;

import java.util.List;

/**
 * 数字音频档次适配器
 */
public class AudioLevelAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<Integer> levels;
    private OnLevelClickListener listener;
    /**
     * Starts at 0 even when the list is empty, so callers should read the value through
     * getSelectedLevel, which checks the range.
     */
    private int selectedPosition = 0;  // 默认选中第一个

    public interface OnLevelClickListener {
        void onLevelClick(int level, int position);
    }

    public AudioLevelAdapter(Context context, List<Integer> levels) {
        this.context = context;
        this.levels = levels;
    }

    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Only the old and new rows are redrawn; if both are the same position, that row is simply
        // notified twice.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 获取当前选中的档次值
     */
    public Integer getSelectedLevel() {
        // Returns null for a null or empty list or for a position outside it, for example position
        // 3 with three levels.
        if (levels != null && !levels.isEmpty() && selectedPosition >= 0 && selectedPosition < levels.size()) {
            return levels.get(selectedPosition);
        }
        return null;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        MyHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio_level, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tvLevel = holder.itemView.findViewById(R.id.tv_level);

        Integer level = levels.get(position);
        tvLevel.setText(level + "级");

        // 设置选中状态
        if (position == selectedPosition) {
            // The selected row gets the selected shape with white text, and every other row is
            // reset to the normal look, which recycled rows need.
            tvLevel.setBackgroundResource(R.drawable.shape_tool_level_selected);
            tvLevel.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            tvLevel.setBackgroundResource(R.drawable.shape_tool_level_normal);
            tvLevel.setTextColor(ContextCompat.getColor(context, R.color.tool_level_normal_text));
        }

        tvLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getLayoutPosition();
                // Repeat taps on the current level return early, so the listener is not called
                // again for it.
                if (pos == selectedPosition) {
                    return;
                }
                setSelectedPosition(pos);
                if (listener != null) {
                    listener.onLevelClick(levels.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return levels == null ? 0 : levels.size();
    }

    public void setOnLevelClickListener(OnLevelClickListener listener) {
        this.listener = listener;
    }
}
