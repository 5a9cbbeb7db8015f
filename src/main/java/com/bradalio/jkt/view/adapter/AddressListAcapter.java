/*
 * Shows each address entry's region name as one text row and passes taps on that text to an
 * optional listener, along with the row view and its position. The list is held by reference, so
 * the caller changes it and notifies the adapter itself.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.AddressInfo;

import java.util.List;

/**
 * 地址列表适配器
 */
public class AddressListAcapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<AddressInfo.ResultEntity> list;
    /**
     * Read only while binding, so rows bound before it is set get no click handler until they are
     * bound again.
     */
    private OnItemClickListener onItemClickListener;

    public AddressListAcapter(Context context, List<AddressInfo.ResultEntity> list) {
        this.context = context;
        this.list = list;
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Looks the text view up on every bind because the holder keeps no view references.
        TextView textView = holder.itemView.findViewById(R.id.tv_text);
        textView.setText(list.get(position).getRegionName());
        if (onItemClickListener != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // follows later moves of the row.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }
}
