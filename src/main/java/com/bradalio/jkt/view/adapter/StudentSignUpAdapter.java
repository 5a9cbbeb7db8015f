/*
 * Lists a student's exam applications with date, organisation, site number and an audit-state
 * label coloured by its state code. Clicks and long clicks on a row go to one listener along with
 * the row's current position. The listener is checked at bind time, so it must be set before the
 * rows are bound.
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
import com.bradalio.jkt.model.StudentSignUpList;

import java.util.List;

public class StudentSignUpAdapter extends RecyclerView.Adapter {

    private final List<StudentSignUpList.ResultBean.ApplicationsBean> list;
    private final Context context;
    private OnItemClickListener mOnItemClickListener;

    public StudentSignUpAdapter(Context context, List<StudentSignUpList.ResultBean.ApplicationsBean> applications) {
        this.list = applications;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_student_signup_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView timeTv = holder.itemView.findViewById(R.id.tv_time);
        TextView numberTv = holder.itemView.findViewById(R.id.tv_number);
        TextView orgaTv = holder.itemView.findViewById(R.id.tv_orga);
        TextView resultTv = holder.itemView.findViewById(R.id.tv_result);
        RelativeLayout rl_result = holder.itemView.findViewById(R.id.rl_result);
        LinearLayout llItem = holder.itemView.findViewById(R.id.ll_item);

        // The label text is shown as given; only the raw code audit_state decides the colours.
        String audit_state_label = list.get(position).getAudit_state_label();
        String audit_state = list.get(position).getAudit_state();

        timeTv.setText(list.get(position).getGrade_date());
        orgaTv.setText(list.get(position).getOrg_name());
        numberTv.setText(list.get(position).getSite_number());
        resultTv.setText(audit_state_label);

        // "0" gets one colour pair and "1" a second. Codes "2" through "5" and "9" share a third.
        // Any other code leaves the colours the reused row last had, and a null code makes the
        // switch throw.
        switch (audit_state) {
            case "0":
                rl_result.setBackgroundColor(Color.parseColor("#FFFAF6"));
                resultTv.setTextColor(Color.parseColor("#FF8438"));
                break;
            case "2":
            case "3":
            case "4":
            case "5":
            case "9":
                rl_result.setBackgroundColor(Color.parseColor("#FFF8F8"));
                resultTv.setTextColor(Color.parseColor("#DD3D27"));
                break;
            case "1":
                rl_result.setBackgroundColor(Color.parseColor("#F8FFF8"));
                resultTv.setTextColor(Color.parseColor("#3FB743"));
                break;
        }

        // Without a listener no click handlers are attached at all. Rows bound before
        // setOnItemClickListener stay unclickable until they are rebound.
        if (mOnItemClickListener != null) {
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the position matches the row's place in the list
                    // after any moves.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                }
            });
            llItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onLongClick(holder.itemView, layoutPosition);
                    // Returning false leaves the long press unconsumed, so the click handler may
                    // also run when the finger lifts.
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
        MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 点击监听接口
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int parent);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
