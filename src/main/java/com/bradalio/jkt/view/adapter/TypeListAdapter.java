/*
 * Displays one string per row of item_type_list and forwards taps on the row's text to a
 * registered listener along with the row's current position. Register the listener before binding,
 * because rows bound while it is null get no click handler.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;

import java.util.ArrayList;

public class TypeListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * The caller's list itself, not a copy; row count and texts follow it, but changes appear only
     * after a notify call.
     */
    private final ArrayList<String> list;

    public TypeListAdapter(Context context, ArrayList<String > list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_type_list, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView tv_text = (TextView) holder.itemView.findViewById(R.id.tv_text);
        tv_text.setText(list.get(position));
        if (onItemClickListener != null) {
            // Clicks are caught on the text view, but the listener is handed holder.itemView.
            tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the tap happens, so it stays right after
                    // inserts or removals.
                    int layoutPosition = holder.getLayoutPosition();//得到当前被点击item的位置
                    onItemClickListener.onClick(holder.itemView, layoutPosition);//进行回调
                }

            });
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {

        void onClick(View v,int position);
    }
    private static class MyViewHolder extends RecyclerView.ViewHolder {

        MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
