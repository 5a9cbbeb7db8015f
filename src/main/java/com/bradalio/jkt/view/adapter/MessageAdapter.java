/*
 * Binds a list of notifications to RecyclerView rows, writing each entry's title, content and
 * creation date into three text views. There is a single view type with a bare holder, and the
 * text views are looked up with findViewById on every bind. The list is kept by reference, so
 * after changing it the caller has to call the adapter's notify methods for the rows to update.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.Message;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {


    private final List<Message.ResultBean.NotificationsBean> list;
    private final Context context;

    public MessageAdapter(Context context, List<Message.ResultBean.NotificationsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new MyHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
        TextView tv_content = holder.itemView.findViewById(R.id.tv_content);
        TextView tv_time = holder.itemView.findViewById(R.id.tv_time);
        tv_title.setText(list.get(position).getTitle());
        tv_content.setText(list.get(position).getContent());
        // The creation date is shown exactly as the model's string, with no formatting here.
        tv_time.setText(list.get(position).getCreate_date());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private static class MyHolder extends RecyclerView.ViewHolder {
        MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
