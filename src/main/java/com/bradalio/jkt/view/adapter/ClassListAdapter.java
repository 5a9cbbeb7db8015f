/*
 * Lists training classes with number, training date, dance type and a state label whose text,
 * colour and row background are chosen from a numeric state code. Each bind first clears the label
 * and background so a recycled row does not keep an earlier state, then applies the branch that
 * matches the code. An unrecognised code leaves the label empty and the background transparent; a
 * null code shows a toast instead. Row clicks report the row view and its current layout position
 * through OnItemClickListener, wired only when a listener is already set.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.TrainClass;

import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter {

    private final List<TrainClass.ResultBean.ApplicationsBean> list;
    /**
     * Used both to inflate rows and to show the load-failure toast.
     */
    private final Context conetxt;
    private OnItemClickListener mOnItemClickListener;

    public ClassListAdapter(Context conetxt, List<TrainClass.ResultBean.ApplicationsBean> list) {
        this.list = list;
        this.conetxt = conetxt;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(conetxt).inflate(R.layout.item_hdlb, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TextView tv_number = holder.itemView.findViewById(R.id.tv_number);
        TextView tv_trainDate = holder.itemView.findViewById(R.id.tv_trainDate);
        TextView tv_state = holder.itemView.findViewById(R.id.tv_state);
        TextView tv_type = holder.itemView.findViewById(R.id.tv_type);

        RelativeLayout rl_result = holder.itemView.findViewById(R.id.rl_result);
        LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);

        tv_number.setText(list.get(position).getNumber());
        tv_trainDate.setText(list.get(position).getTrain_date());

        tv_type.setText(list.get(position).getDanceTypeName());

        String train_state = list.get(position).getTrain_state();
        // Cleared before the checks so a code outside 0–7 shows no stale label or background from
        // a recycled row.
        tv_state.setText("");
        rl_result.setBackgroundColor(Color.TRANSPARENT);

        // The checks are separate ifs, but a code can equal only one of the strings, so at most
        // one branch runs.
        if (train_state != null) {
            // 0 未提交报告 1 已结束 2 进行中
            // 3 未开始 4 取消开班 5 请假审核中 6 推迟开班 7 成绩退回
            if (train_state.equals("0")) {
                tv_state.setText("未提交报告");
                tv_state.setTextColor(Color.RED);
                // Background and text colours follow the state: codes 0, 1 and 4 share one scheme,
                // 2 has its own, and 3, 5, 6 and 7 share a third.
                rl_result.setBackgroundColor(Color.parseColor("#FFF8F8"));
                tv_state.setTextColor(Color.parseColor("#DD3D27"));
            }
            if (train_state.equals("1")) {
                tv_state.setText("已结束");
                tv_state.setTextColor(Color.BLUE);
                rl_result.setBackgroundColor(Color.parseColor("#FFF8F8"));
                tv_state.setTextColor(Color.parseColor("#DD3D27"));
            }
            if (train_state.equals("2")) {
                tv_state.setText("进行中");
                tv_state.setTextColor(Color.GREEN);
                rl_result.setBackgroundColor(Color.parseColor("#F8FFF8"));
                tv_state.setTextColor(Color.parseColor("#3FB743"));
            }
            if (train_state.equals("3")) {
                tv_state.setText("未开始");
                tv_state.setTextColor(Color.CYAN);
                rl_result.setBackgroundColor(Color.parseColor("#FFFAF6"));
                tv_state.setTextColor(Color.parseColor("#FF8438"));
            }
            if (train_state.equals("4")) {
                tv_state.setText("取消开班");
                tv_state.setTextColor(Color.GRAY);
                rl_result.setBackgroundColor(Color.parseColor("#FFF8F8"));
                tv_state.setTextColor(Color.parseColor("#DD3D27"));
            }
            if (train_state.equals("5")) {
                tv_state.setText("请假审核中");
                tv_state.setTextColor(Color.DKGRAY);
                rl_result.setBackgroundColor(Color.parseColor("#FFFAF6"));
                tv_state.setTextColor(Color.parseColor("#FF8438"));
            }
            if (train_state.equals("6")) {
                tv_state.setText("推迟开班");
                tv_state.setTextColor(Color.YELLOW);
                rl_result.setBackgroundColor(Color.parseColor("#FFFAF6"));
                tv_state.setTextColor(Color.parseColor("#FF8438"));
            }
            if (train_state.equals("7")) {
                tv_state.setText("成绩退回");
                tv_state.setTextColor(Color.YELLOW);
                rl_result.setBackgroundColor(Color.parseColor("#FFFAF6"));
                tv_state.setTextColor(Color.parseColor("#FF8438"));
            }
        } else {
            // A null state counts as a load failure: the label stays empty and a short toast
            // appears each time that row is bound.
            Toast.makeText(conetxt, "培训班状态加载失败，请重新加载", Toast.LENGTH_SHORT).show();
        }

        // Rows bound while no listener is set get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time so the reported position reflects moves made since
                    // binding.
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
