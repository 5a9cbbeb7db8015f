/*
 * Lists closed training classes showing the organisation, training date, address and an average
 * score. The score view is removed from the layout when the score is empty. Row clicks report the
 * row view and its current layout position through OnItemClickListener, wired at bind time only
 * when a listener is already set.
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
import com.bradalio.jkt.model.ClosedClass;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

public class ClosedClassAdapter extends RecyclerView.Adapter {

    private final List<ClosedClass.ResultBean.ClassesBean> list;
    /**
     * The Context used to inflate each row layout.
     */
    private final Context conetxt;
    private OnItemClickListener mOnItemClickListener;

    public ClosedClassAdapter(Context conetxt, List<ClosedClass.ResultBean.ClassesBean> list) {
        this.list = list;
        this.conetxt = conetxt;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(conetxt).inflate(R.layout.item_closed_class, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);
        TextView tv_address = holder.itemView.findViewById(R.id.tv_address);
        TextView tv_score = holder.itemView.findViewById(R.id.tv_score);

        LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);

        tv_name.setText(list.get(position).getOrganization());
        tv_time.setText(list.get(position).getTrain_date());
        tv_address.setText(list.get(position).getAddress());

        String avgScore = list.get(position).getAvgScore();
        // Both branches set visibility, so a recycled row never keeps the previous row's state;
        // GONE lets the other views take the freed space.
        if (!MyUtils.isStringEmpty(avgScore)) {
            tv_score.setVisibility(View.VISIBLE);
            tv_score.setText(avgScore);
        } else {
            tv_score.setVisibility(View.GONE);
        }

        // A listener set after rows are bound takes effect only once those rows are bound again.
        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the reported position stays correct after items move
                    // without a rebind.
                    final int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is read directly.
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    private static class MyHolder extends RecyclerView.ViewHolder {

        MyHolder(View view) {
            super(view);
        }
    }
}
