/*
 * Binds a list of textbook entries into RecyclerView rows, each showing a name, a validity range,
 * a type label and a cover image loaded with Glide. The host builds the adapter with a context and
 * the entry list and may register a click listener. RecyclerView then drives onCreateViewHolder,
 * onBindViewHolder and getItemCount. The listener is read during binding, so it must be set before
 * rows are bound for their clicks to be wired.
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
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.CourseListBean;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener;

    private final Context context;
    /**
     * Held by reference, not copied. getItemCount reads its size on each call, so the caller's
     * later changes show once the adapter is notified.
     */
    private final List<CourseListBean.ResultBean.ListBean> list;

    public CourseListAdapter(Context context, List<CourseListBean.ResultBean.ListBean> list) {
        this.list = list;
        this.context =context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_course_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Child views are looked up on every bind rather than cached in the holder, so any
        // recycled row is refilled from the entry now at position.
        LinearLayout ll_item = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
        TextView tv_date = (TextView) holder.itemView.findViewById(R.id.tv_date);
        TextView tv_label = (TextView) holder.itemView.findViewById(R.id.tv_label);
        ImageView iv_image = (ImageView) holder.itemView.findViewById(R.id.iv_image);
        tv_title.setText(list.get(position).getTextbookName());
        // Start and end are joined around a fixed separator character. A null date appears as the
        // text null, because Java string concatenation turns null into that word.
        tv_date.setText(list.get(position).getValidityDateStart() + "至" + list.get(position).getValidityDateEnd());
        tv_label.setText(list.get(position).getTextbookType());
        // The cover is loaded only when a URL is present. A null URL clears the recycled image.
        if(list.get(position).getCoverUrl() != null){
            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .into(iv_image);
        } else {
            Glide.with(context).clear(iv_image);
            iv_image.setImageDrawable(null);
        }
        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not taken from the bind call,
                    // so a row that has moved since binding reports its current index.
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


    public interface OnItemClickListener {
        void onClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Holds only the row view; its children are found in onBindViewHolder.
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder  {

        MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
