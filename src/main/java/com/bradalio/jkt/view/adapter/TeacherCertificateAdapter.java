/*
 * Lists teacher certificates as rows of holder details with a certificate image loaded by Glide,
 * and a divider under each row except the last. Taps on the image go to the listener together with
 * the row's current position. The listener is attached only when it is present at bind time, so it
 * must be set before the rows are bound.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.TeacherCertificateList;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

public class TeacherCertificateAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<TeacherCertificateList.ResultEntity.ResultsEntity> list;
    private OnItemClickListener mOnItemClickListener;

    public TeacherCertificateAdapter(Context context, List<TeacherCertificateList.ResultEntity.ResultsEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_certificate, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView numberTv = holder.itemView.findViewById(R.id.tv_number);
        TextView nameTv = holder.itemView.findViewById(R.id.tv_name);
        TextView levelTv = holder.itemView.findViewById(R.id.tv_level);
        TextView goldTeacherTv = holder.itemView.findViewById(R.id.tv_gold_teacher);
        TextView timeTv = holder.itemView.findViewById(R.id.tv_time);
        ImageView certificateIv = holder.itemView.findViewById(R.id.iv_certificate);
        View line = holder.itemView.findViewById(R.id.line);

        // The last row is the one where the size equals position + 1; for example, with 3 entries
        // that is position 2.
        if (list != null && list.size() == position + 1) {
            line.setVisibility(View.GONE);
        }
        nameTv.setText("姓名：" + list.get(position).getName());
        numberTv.setText("备案编号：" + list.get(position).getCertificateNumber());
        levelTv.setText("级别：" + list.get(position).getDanceLevel());
        timeTv.setText("培训时间：" + list.get(position).getBeginDate());
        goldTeacherTv.setText("高级培训师：" + list.get(position).getGoldTeacherName());

        String cerurl = list.get(position).getCerurl();
        // No request is made for an empty url; any earlier load is cleared and the view emptied.
        if (!MyUtils.isStringEmpty(cerurl)) {
            // The placeholder fills the image while the request runs, and the load is tied to the
            // adapter's context.
            Glide.with(context).load(cerurl).apply(new RequestOptions().placeholder(R.drawable.image_loading_shape)).into(certificateIv);
        } else {
            // Clearing stops a request from an earlier binding of this reused view from drawing
            // its image here later.
            Glide.with(context).clear(certificateIv);
            certificateIv.setImageDrawable(null);
        }

        if (mOnItemClickListener != null) {
            certificateIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the reported position follows any later moves of the
                    // row.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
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
        /**
         * Receives the whole row view and its layout position, not just the tapped image.
         */
        void onClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemCheckListener {
        void onClick(View view, int position);
    }
}
