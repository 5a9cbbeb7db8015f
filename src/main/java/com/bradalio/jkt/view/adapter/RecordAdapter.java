/*
 * Renders leave applications from a QingJia result as item_qingjialist rows that show the
 * organisation, the address and a review-state badge. Each bind looks up the views by id, styles
 * the badge from the audit state and fills the text fields. If a listener is already set, it also
 * wires click and long-click on the row to that listener. Callbacks receive the row view and its
 * layout position at the moment of the tap.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.QingJia;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter{
    /**
     * Source of display order; getItemCount returns its size, with no header or footer rows.
     */
    private final List<QingJia.ResultBean.ApplicationsBean> list;
    private final Context context;
    private OnItemClickListener mOnItemClickListener;

    public RecordAdapter(Context context, List<QingJia.ResultBean.ApplicationsBean> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate  = LayoutInflater.from(context).inflate(R.layout.item_qingjialist, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv_orga = holder.itemView.findViewById(R.id.tv_orga);
        TextView tv_address = holder.itemView.findViewById(R.id.tv_address);
        TextView tv_state = holder.itemView.findViewById(R.id.tv_state);
        LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);
        RelativeLayout rl_result = holder.itemView.findViewById(R.id.rl_result);

        //审核状态，0待审核，1审核通过,2审核不通过
        switch (list.get(position).getAudit_state()){
            // Each known state sets its label text, badge background and text colour together. A
            // state outside "0" to "2" changes none of them, so the row keeps what its view last
            // showed, and a null state throws from the String switch.
            case "0":
                tv_state.setText("审核中");
                rl_result.setBackgroundColor(Color.parseColor("#FFFAF6"));
                tv_state.setTextColor(Color.parseColor("#FF8438"));
                break;
            case "1":
                tv_state.setText("已通过");
                rl_result.setBackgroundColor(Color.parseColor("#F8FFF8"));
                tv_state.setTextColor(Color.parseColor("#3FB743"));
                break;
            case "2":
                tv_state.setText("未通过");
                rl_result.setBackgroundColor(Color.parseColor("#FFF8F8"));
                tv_state.setTextColor(Color.parseColor("#DD3D27"));
                break;
        }
        tv_orga.setText(list.get(position).getOrganization());
        tv_address.setText(list.get(position).getAddress());

        if (mOnItemClickListener != null) {
            //点击监听
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, not captured at bind, so a row that moved without being
                    // rebound still reports its current position.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, pos);
                }
            });
            //长按监听
            ll_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so Android follows it with
                    // a normal click on release, and the listener gets both onLongClick and
                    // onClick for one press.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Affects only rows bound after it is set.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
}
