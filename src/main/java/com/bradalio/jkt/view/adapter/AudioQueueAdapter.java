/*
 * Shows a reorderable audio queue in a RecyclerView, one row per entry of a caller-owned list,
 * with a two-digit 1-based index, the name and a drag handle. Pressing the handle reports the
 * row's holder through OnStartDragListener so the host can start a drag. The host then calls
 * onItemMove for each step, which changes the shared list in place and animates the move. A move
 * does not rebind rows, so the index labels keep their old text until refreshIndexes sends a
 * payload that the three-argument onBindViewHolder uses to rewrite only the index.
 */
package com.bradalio.jkt.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.AudioVideoCombinationsBean;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;
import java.util.Locale;

public class AudioQueueAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<AudioVideoCombinationsBean.ResultBean> list;
    /**
     * Optional; while it is null, touching the handle does nothing.
     */
    private OnStartDragListener dragListener;

    public AudioQueueAdapter(Context context, List<AudioVideoCombinationsBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public void setOnStartDragListener(OnStartDragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Returns false and leaves the list untouched for out-of-range or equal positions; otherwise
     * moves the item, e.g. from 0 to 2 in [A,B,C] gives [B,C,A].
     */
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= list.size() || toPosition >= list.size()) {
            return false;
        }
        if (fromPosition == toPosition) {
            return false;
        }
        // Removing and then inserting at toPosition gives the same result that RecyclerView's item
        // move animates, in either direction.
        AudioVideoCombinationsBean.ResultBean item = list.remove(fromPosition);
        list.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void refreshIndexes() {
        // Any non-null payload sends the rebind to the payload overload, which rewrites only the
        // index text instead of the whole row.
        notifyItemRangeChanged(0, getItemCount(), "payload_index");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio_queue, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full bind was requested, so it defers to the two-argument
        // overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }

        TextView tv_index = holder.itemView.findViewById(R.id.tv_index);
        // Position 0 shows "01"; from position 99 on the label grows to three digits, e.g. "100".
        tv_index.setText(String.format(Locale.getDefault(), "%02d", position + 1));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv_index = holder.itemView.findViewById(R.id.tv_index);
        TextView tv_audio_name = holder.itemView.findViewById(R.id.tv_audio_name);
        TextView tv_duration = holder.itemView.findViewById(R.id.tv_duration);
        ImageView iv_drag = holder.itemView.findViewById(R.id.iv_drag);

        AudioVideoCombinationsBean.ResultBean item = list.get(position);
        tv_index.setText(String.format(Locale.getDefault(), "%02d", position + 1));
        String name = item.getSingleName();
        // An empty name falls back to a fixed placeholder label.
        tv_audio_name.setText(MyUtils.isStringEmpty(name) ? "未命名" : name);
        // Cleared on every bind so a recycled row never keeps earlier duration text.
        tv_duration.setText("");

        iv_drag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts only to the first press; returning false lets the rest of the touch reach
                // other handlers.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dragListener != null) {
                    // The listener field is read at touch time, so a listener set after binding
                    // still receives drag starts.
                    dragListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
