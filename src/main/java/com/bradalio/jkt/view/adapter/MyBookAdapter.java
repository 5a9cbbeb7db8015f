/*
 * Displays certificate images, one per row, each loaded through Glide from the entry's certificate
 * string. A tap on an image reaches the registered listener with that certificate string rather
 * than a position, so the receiver needs no index into the list. The listener must be set before
 * rows are bound for their images to respond to taps.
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
import com.bradalio.jkt.model.MyOldBook;

import java.util.List;

public class MyBookAdapter extends RecyclerView.Adapter {

    private final List<MyOldBook.ResultBean.CertificatesBean> list;
    private OnItemClickListener mOnItemClickListener;
    private final Context context;

    public MyBookAdapter(Context context, List<MyOldBook.ResultBean.CertificatesBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(context).inflate(R.layout.item_mybook, parent, false);
        return new MyHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ImageView photoView = holder.itemView.findViewById(R.id.photo_view);
        // Declared final so the tap handler captures the value from this bind; rebinding a
        // recycled holder installs a new handler carrying the new value.
        final String certificate = list.get(position).getCertificate();
        Glide.with(context).load(certificate).into(photoView);
        if (mOnItemClickListener != null) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(holder.itemView, certificate);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private static class MyHolder extends RecyclerView.ViewHolder {
        MyHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, String certificate);

        void onLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
