/*
 * Shows a strip of class days, each with a day number and date label, and reports taps to a
 * registered listener. Highlighting comes from the static positionSet declared on
 * GoldTeacherClassDetailActivity, which is shared state this adapter only reads, so a change in
 * selection shows up after the adapter is notified. Each record's attentionStatus then decides
 * whether the row takes taps, and it can replace the highlight with a disabled gray look. The
 * listener must be set before rows are bound, because onBindViewHolder attaches click handling
 * only when one is present.
 */
package com.bradalio.jkt.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.GlodTeacherClockInDetailBean;
import com.bradalio.jkt.view.activity.goldteacher.GoldTeacherClassDetailActivity;

import java.util.List;

public class GoldTeacherClockInDetailAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Records supplied by the caller; only read here.
     */
    private final List<GlodTeacherClockInDetailBean.ResultEntity> list;

    public GoldTeacherClockInDetailAdapter(Context context, List<GlodTeacherClockInDetailBean.ResultEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gold_teacher_clockin_detail, parent, false);
        return new MyHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout item = holder.itemView.findViewById(R.id.ll_item);
        TextView tv_date_number = holder.itemView.findViewById(R.id.tv_date_number);
        TextView tv_date = holder.itemView.findViewById(R.id.tv_date);
        ImageView iv_bj = holder.itemView.findViewById(R.id.iv_bj);

        // The set is keyed by adapter position, not by record: if it contains 3, the fourth row
        // gets the highlight colors, the today marker and a white date, and every other row gets
        // the plain gray look.
        if (GoldTeacherClassDetailActivity.positionSet.contains(position)) {
            tv_date_number.setTextColor(Color.parseColor("#FF6400"));
            iv_bj.setImageResource(R.drawable.clockin_today_red_shape);
            tv_date.setTextColor(Color.WHITE);
        } else {
            tv_date_number.setTextColor(Color.parseColor("#666666"));
            tv_date.setTextColor(Color.parseColor("#9C9C9C"));
            iv_bj.setImageResource(R.drawable.clockin_gray_shape);
        }


        tv_date_number.setText(list.get(position).getNumberDay());
        tv_date.setText(list.get(position).getDateText());

        // The tap handler reports getLayoutPosition at tap time rather than the bound position, so
        // the index stays right if rows shift after this bind.
        if (mOnItemClickListener != null) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                }
            });
        }

        // This runs after setOnClickListener, which makes a View clickable, so setClickable(false)
        // has to come later to take effect. It also runs after the highlight, so status "2" or any
        // unlisted status gives the gray disabled look even to a position in positionSet. Statuses
        // "0" and "1" keep the row tappable and leave the colors set above.
        String attentionStatus = list.get(position).getAttentionStatus();
        switch (attentionStatus) {
            case "0"://点击
                item.setClickable(true);
                break;
            case "1"://点击
                item.setClickable(true);
                break;
            case "2": //禁止
                item.setClickable(false);
                tv_date_number.setTextColor(Color.parseColor("#C4C4C4"));
                tv_date.setTextColor(Color.parseColor("#C4C4C4"));
                iv_bj.setImageResource(R.drawable.clockin_gray1_shape);
                break;
            default:
                tv_date_number.setTextColor(Color.parseColor("#C4C4C4"));
                tv_date.setTextColor(Color.parseColor("#C4C4C4"));
                iv_bj.setImageResource(R.drawable.clockin_gray1_shape);
                item.setClickable(false);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Null until setOnItemClickListener is called. The null check happens at bind time, while the
     * tap handler calls whatever listener is set when the tap happens.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private static class MyHolder extends RecyclerView.ViewHolder {

        MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
