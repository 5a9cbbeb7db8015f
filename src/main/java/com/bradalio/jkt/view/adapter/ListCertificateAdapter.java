/*
 * Shows certificate images in a RecyclerView, one ImageView per entry, each loaded from its URL
 * through Glide. The caller's list is kept by reference, so getItemCount and every bind read its
 * current contents. A click listener registered before rows are bound receives taps on the image,
 * along with the row's layout position at the moment of the tap.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.TeacherCertificateList;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

public class ListCertificateAdapter extends RecyclerView.Adapter {

    private final List<TeacherCertificateList.ResultEntity.ResultsEntity> list;
    /**
     * Read at bind time, so rows bound before setOnItemClickListener is called get no tap handler
     * until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;
    private final Context context;

    public ListCertificateAdapter(List<TeacherCertificateList.ResultEntity.ResultsEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(context).inflate(R.layout.item_student_cer_list, parent, false);
        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ImageView ivCer = holder.itemView.findViewById(R.id.iv_cer);
        String cerurl = list.get(position).getCerurl();
        // When the URL is empty, the pending Glide request is cleared and the drawable removed, so
        // a recycled view does not keep the image of the row it last showed.
        if (!MyUtils.isStringEmpty(cerurl)) {
            Glide.with(context).load(cerurl).into(ivCer);
        } else {
            Glide.with(context).clear(ivCer);
            ivCer.setImageDrawable(null);
        }
        if (mOnItemClickListener != null) {
            ivCer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens instead of being captured from the
                    // bind argument, so it follows any moves made since the row was bound.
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
        MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
