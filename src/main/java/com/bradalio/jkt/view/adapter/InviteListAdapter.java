/*
 * Binds teaching-invite application beans to rows showing number, training date and organization,
 * one row per list entry with no header rows. A tap on ll_item reports the whole row view and its
 * layout position through onClick. That handler is attached only when a listener was set before
 * the row was bound. onLongClick is declared but never called by this adapter.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.TeachingInviteBean;

import java.util.List;

public class InviteListAdapter extends RecyclerView.Adapter {


    private final Context context;
    private final List<TeachingInviteBean.ResultBean.ApplicationsBean> list;
    private OnItemClickListener mOnItemClickListener;

    public InviteListAdapter(Context context, List<TeachingInviteBean.ResultBean.ApplicationsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jxyqlist, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        TextView tvNumber = holder.itemView.findViewById(R.id.tv_number);
        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        View llItem = holder.itemView.findViewById(R.id.ll_item);
        // Values go to the TextViews as returned, with no placeholder for missing data.
        tvNumber.setText(list.get(i).getNumber());
        tvTime.setText(list.get(i).getTrain_date());
        tvName.setText(list.get(i).getOrganization());
        // Checked at bind time, so rows bound before the listener was set stay untappable until
        // they rebind.
        if (mOnItemClickListener != null) {
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the caller's list, so changing the list changes the row count
        // immediately.
        return list.size();
    }

    /**
     * No cached views, so each bind looks its four child views up by id.
     */
    private static class MyHolder extends RecyclerView.ViewHolder {

        MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onLongClick(View view, int position);

        void onClick(View view, int position);
    }
}
