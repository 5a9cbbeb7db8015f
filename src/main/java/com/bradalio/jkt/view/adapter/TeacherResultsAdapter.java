/*
 * Binds teacher result entries to rows of item_teacherresultlist, showing dance type, number,
 * training date and result label, with the result code choosing the colours of the result area.
 * Two independent flags, evaluation_show and isEvaluate, control a text button and an image
 * marker, so a row can show either, both or neither. Two listeners can be registered: one for taps
 * and long presses on the whole row, one for taps on the text button. Each is wired up only for
 * rows bound after it was set.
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
import com.bradalio.jkt.model.TeacherResult;

import java.util.List;

public class TeacherResultsAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Held by reference; the constructor stores the caller's list, so later changes to it need a
     * notify call on this adapter before rows reflect them.
     */
    private final List<TeacherResult.ResultBean.ResultsBean> list;

    public TeacherResultsAdapter(Context context, List<TeacherResult.ResultBean.ResultsBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_teacherresultlist, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // MyViewHolder caches nothing, so each bind finds every view again inside the item view.
        TextView text_number = (TextView) holder.itemView.findViewById(R.id.tv_number);
        TextView tv_trainDate = (TextView) holder.itemView.findViewById(R.id.tv_trainDate);
        TextView tv_result = (TextView) holder.itemView.findViewById(R.id.tv_result);
        RelativeLayout rl_result = (RelativeLayout) holder.itemView.findViewById(R.id.rl_result);
        TextView tv_evaluated = (TextView) holder.itemView.findViewById(R.id.tv_evaluated);
        ImageView iv_evaluated = (ImageView) holder.itemView.findViewById(R.id.iv_evaluated);
        TextView tv_type = (TextView) holder.itemView.findViewById(R.id.tv_type);
        LinearLayout ll_item = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        tv_type.setText(list.get(position).getDanceTypeName());
        String result_label = list.get(position).getResult_label();
        String result = list.get(position).getResult();
        text_number.setText(list.get(position).getNumber());
        tv_trainDate.setText(list.get(position).getTrain_date());
        tv_result.setText(result_label);
        String isEvaluate = list.get(position).getIsEvaluate();
        String evaluation_show = list.get(position).getEvaluation_show();
        // Same mapping as the evaluation list: "0" gives a pale green background with green text,
        // "1" pale red with red text, and "2", "3" and "4" share pale orange with orange text;
        // other codes set no colours.
        switch (result) {
            case "0":
                rl_result.setBackgroundColor(Color.parseColor("#F8FFF8"));
                tv_result.setTextColor(Color.parseColor("#3FB743"));
                break;
            case "1":
                rl_result.setBackgroundColor(Color.parseColor("#FFF8F8"));
                tv_result.setTextColor(Color.parseColor("#DD3D27"));
                break;
            case "2":
            case "3":
            case "4":
                rl_result.setBackgroundColor(Color.parseColor("#FFFAF6"));
                tv_result.setTextColor(Color.parseColor("#FF8438"));
                break;
        }
        // Null and any value other than "1" both hide the button, so a missing field in the data
        // bean does not stop the bind.
        if (evaluation_show != null && evaluation_show.equals("1")) {
            tv_evaluated.setVisibility(View.VISIBLE);
        } else {
            tv_evaluated.setVisibility(View.GONE);
        }
        // Checked apart from evaluation_show; the image shows only for "1", and null hides it like
        // any other value.
        if (isEvaluate != null && isEvaluate.equals("1")) {
            iv_evaluated.setVisibility(View.VISIBLE);
        } else {
            iv_evaluated.setVisibility(View.GONE);
        }
        // The button's handler is attached only when tv_evaluated.isCursorVisible() returns true
        // and a button listener is registered; it reports the whole row view, not the button, with
        // the row's layout position at tap time.
        if (tv_evaluated.isCursorVisible() && mOnBtnClickListener != null) {
            tv_evaluated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnBtnClickListener.onClick(holder.itemView, layoutPosition);//进行回调
                }
            });
        }
        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at tap time, so it matches the row even after the list
                    // has shifted since binding.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);//进行回调
                }
            });
            ll_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onLongClick(holder.itemView, layoutPosition);
                    // False leaves the long press unconsumed, so the ordinary click may also reach
                    // the row listener when the finger lifts.
                    return false;
                }
            });
        }
    }

    /**
     * Both listeners stay null until set; while null, binding attaches no handler for them.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnBtnClickListener mOnBtnClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnBtnClickListener(OnBtnClickListener mOnBtnClickListener) {
        this.mOnBtnClickListener = mOnBtnClickListener;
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

    public interface OnItemClickListener {

        void onClick(View v, int position);


        void onLongClick(View v, int position);
    }

    public interface OnBtnClickListener {

        void onClick(View v, int position);


        void onLongClick(View v, int position);
    }
}
