/*
 * Lists teachers from an ApplyDetail result in item_principal_student rows, each showing a name, a
 * phone line, an ID photo and a background chosen by review state. Glide loads the photo into the
 * row's ImageView asynchronously. So each bind must either start a load for the new path or cancel
 * a load still running for the row's previous item. Taps are forwarded to a listener set through
 * setOnItemClickListener before binding.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.ApplyDetail;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

public class PrincipalStudentAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Read by position on every bind; the adapter is not told of changes unless the caller
     * notifies it.
     */
    private final List<ApplyDetail.ResultEntity.TeacherListEntity> list;
    private OnItemClickListener mOnItemClickListener;

    public PrincipalStudentAdapter(Context context, List<ApplyDetail.ResultEntity.TeacherListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate  = LayoutInflater.from(context).inflate(R.layout.item_principal_student, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        TextView tv_phone = holder.itemView.findViewById(R.id.tv_phone);
        LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);
        ImageView iv_picture = holder.itemView.findViewById(R.id.iv_picture);

        tv_name.setText(list.get(position).getName());
        // The phone is appended to a fixed label; Java string concatenation turns a null phone
        // into the text "null".
        tv_phone.setText("电话："+list.get(position).getPhone());
        String id_picture = list.get(position).getId_picture();
        // The photo is requested only for a non-empty path. Otherwise any pending load is cleared
        // and the placeholder is shown.
        if(!MyUtils.isStringEmpty(id_picture)){
            Glide.with(context).load(id_picture)
                    //占位符
                    .apply(new RequestOptions().placeholder(R.mipmap.bj_selfie))
                    .into(iv_picture);
        } else {
            // Without the clear, a load started for the previous item on this recycled view could
            // finish later and show the wrong photo.
            Glide.with(context).clear(iv_picture);
            iv_picture.setImageResource(R.mipmap.bj_selfie);
        }

        //背景图依据审核状态做相应展示
        String audit_state_id = list.get(position).getAudit_state_id();
        // Values "0" to "3" each pick a background. A null id throws NullPointerException from the
        // String switch, and any other value leaves the background the view already had.
        switch (audit_state_id){
            case "0":
                //审核中
                ll_item.setBackgroundResource(R.mipmap.bj_examine);
                break;
            case "1":
                //已通过
                ll_item.setBackgroundResource(R.mipmap.bj_pass);
                break;
            case "2":
                //未通过
                ll_item.setBackgroundResource(R.mipmap.bj_nopass);
                break;
            case "3":
                //已结束
                ll_item.setBackgroundResource(R.mipmap.bj_yijieshu);
                break;
        }
        if (mOnItemClickListener != null) {
            //点击监听
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position taken at tap time so it matches the current adapter order.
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

    private class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Only rows bound after this call get a click handler.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
}
