/*
 * Binds a list of teacher evaluation entries to rows of item_evaluatelist, one row per element,
 * showing class serial number, training date, result label and dance type. The result code picks
 * the colours of the result area, and the evaluate flag swaps a text marker for an image. Taps and
 * long presses on the row go to the listener set through setOnItemClickListener, together with the
 * row's current position; it must be set before rows are bound, since binding attaches handlers
 * only when a listener is present.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.TeacherEvaluateBean;

import java.util.List;

public class TeacherEvaluateListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Held by reference, never copied, and getItemCount reads its size on each call, so changes to
     * it appear only after the matching notify call on this adapter.
     */
    private final List<TeacherEvaluateBean.ResultEntity> list;

    public TeacherEvaluateListAdapter(Context context, List<TeacherEvaluateBean.ResultEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_evaluatelist, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Views are looked up on every bind because MyViewHolder keeps no references to them.
        TextView text_number = (TextView) holder.itemView.findViewById(R.id.tv_number);
        TextView tv_trainDate = (TextView) holder.itemView.findViewById(R.id.tv_trainDate);
        TextView tv_result = (TextView) holder.itemView.findViewById(R.id.tv_result);
        RelativeLayout rl_result = (RelativeLayout) holder.itemView.findViewById(R.id.rl_result);
        TextView tv_evaluated = (TextView) holder.itemView.findViewById(R.id.tv_evaluated);
        ImageView iv_evaluated = (ImageView) holder.itemView.findViewById(R.id.iv_evaluated);
        TextView tv_type = (TextView) holder.itemView.findViewById(R.id.tv_type);
        LinearLayout ll_item = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);

        text_number.setText(list.get(position).getClassSerialNo());
        tv_trainDate.setText( list.get(position).getTrainDate());
        // The raw result code only drives the colours; the separate label supplies the text shown.
        String result = list.get(position).getResult();
        tv_result.setText(list.get(position).getResult_label());
        tv_type.setText(list.get(position).getDanceTypeName());

        // "0" gives green text on a pale green background, "1" red on pale red, and "2" to "4"
        // fall through to orange on pale orange; any other code sets no colours here.
        switch (result) {
            case "0":
                tv_result.setTextColor(Color.parseColor("#3FB743"));
                rl_result.setBackgroundColor(Color.parseColor("#F8FFF8"));
                break;
            case "1":
                tv_result.setTextColor(Color.parseColor("#DD3D27"));
                rl_result.setBackgroundColor(Color.parseColor("#FFF8F8"));
                break;
            case "2":
            case "3":
            case "4":
                tv_result.setTextColor(Color.parseColor("#FF8438"));
                rl_result.setBackgroundColor(Color.parseColor("#FFFAF6"));
                break;
        }
        // Only the exact string "1" counts as evaluated, which hides the text marker and shows the
        // image; every other value does the reverse.
        if(list.get(position).getIsEvaluate().equals("1")){
            tv_evaluated.setVisibility(View.GONE);
            iv_evaluated.setVisibility(View.VISIBLE);
        }else{
            tv_evaluated.setVisibility(View.VISIBLE);
            iv_evaluated.setVisibility(View.GONE);
        }
        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(v -> {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right after rows are inserted, removed or moved.
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onClick(holder.itemView, layoutPosition);
            });
            ll_item.setOnLongClickListener(v -> {
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onLongClick(holder.itemView, layoutPosition);
                // Returning false leaves the long press unconsumed, so the platform may still
                // deliver the ordinary click to the listener when the finger lifts.
                return false;
            });
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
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

    public  interface OnItemClickListener {

        void onClick(View v, int position);


        void onLongClick(View v, int position);
    }
}
