/*
 * Binds each assessment result (name, serial number, photo) into a card whose background and
 * status icon come from two string flags: whether the entry is a member and whether it passed.
 * Photos load through Glide with a placeholder. For entries without a photo URL, any earlier
 * request is cleared so a recycled card does not show another person's picture. Taps on the photo
 * go to an optional listener with the row view and position.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.AssResultStudent;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

public class AssResultAdapter extends RecyclerView.Adapter {
    private final Context conetxt;
    private final List<AssResultStudent.ResultEntity.ResultsEntity> list;
    /**
     * Checked during binding, so it must be set before rows are bound for their photos to respond
     * to taps.
     */
    private AssResultAdapter.OnItemClickListener mOnItemClickListener;

    public AssResultAdapter(Context conetxt, List<AssResultStudent.ResultEntity.ResultsEntity> list) {
        this.list = list;
        this.conetxt = conetxt;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(conetxt).inflate(R.layout.item_ass_result, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout llItem = holder.itemView.findViewById(R.id.ll_item);
        ImageView ivPicture = holder.itemView.findViewById(R.id.iv_picture);
        TextView tvNumber = holder.itemView.findViewById(R.id.tv_number);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        ImageView ivState = holder.itemView.findViewById(R.id.iv_state);
        tvName.setText(list.get(position).getName());
        tvNumber.setText(list.get(position).getSerial_number());
        String pic = list.get(position).getId_picture();
        // Clearing matters because views are recycled: without it, a pending or finished load for
        // an earlier item could stay on this image view.
        if (!MyUtils.isStringEmpty(pic)) {
            Glide.with(conetxt).load(pic).apply(new RequestOptions().placeholder(R.mipmap.bj_selfie)).into(ivPicture);
        } else {
            Glide.with(conetxt).clear(ivPicture);
        }
        // Member "1" picks the first pair of backgrounds and any other value picks the second
        // pair; within each pair, result "0" gets the pass look. For example, member "1" with
        // result "2" shows the second background of the first pair with the unqualified icon.
        if (list.get(position).getMember().equals("1")) {
            if (list.get(position).getResult().equals("0")) { //通过
                llItem.setBackgroundResource(R.mipmap.bj_teacher1);
                ivState.setImageResource(R.mipmap.state_qualified);
            } else {//不通过
                llItem.setBackgroundResource(R.mipmap.bj_teacher2);
                ivState.setImageResource(R.mipmap.state_unqualified);
            }
        } else {
            if (list.get(position).getResult().equals("0")) { //通过
                llItem.setBackgroundResource(R.mipmap.bj_teacher3);
                ivState.setImageResource(R.mipmap.state_qualified);
            } else {//不通过
                llItem.setBackgroundResource(R.mipmap.bj_teacher4);
                ivState.setImageResource(R.mipmap.state_unqualified);
            }
        }
        if (mOnItemClickListener != null) {
            ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the layout position at click time so the reported index matches where
                    // the row is now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //定义接口
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    private static class MyHolder extends RecyclerView.ViewHolder {
        MyHolder(View itemView) {
            super(itemView);
        }
    }
}
