/*
 * Lists a course's media items in item_teacher_video_list rows, showing each item's name and a
 * price tag derived from its integer price flag. Taps on a row reach the listener set through
 * setOnItemClickListener, which receives the row view and its current position.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.CourseDetailBean;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Held by reference; getItemCount follows its current size, and changes need a notify call to
     * appear.
     */
    private final List<CourseDetailBean.ResultBean.MediaListBean> list;

    public VideoListAdapter(Context context, List<CourseDetailBean.ResultBean.MediaListBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_teacher_video_list, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LinearLayout ll_item = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
        TextView tv_price_tag = (TextView) holder.itemView.findViewById(R.id.tv_price_tag);
        // Fetched once and reused for both the name and the price flag.
        CourseDetailBean.ResultBean.MediaListBean mediaListBean = list.get(position);
        tv_title.setText(mediaListBean.getName());
        // 1 shows the paid tag, 2 the limited-time free tag, and any other value, such as 0, falls
        // to default and shows free.
        switch (mediaListBean.getIsPrice()) {
            case 1:
                tv_price_tag.setText("收费");
                break;
            case 2:
                tv_price_tag.setText("限时免费");
                break;
            default:
                tv_price_tag.setText("免费");
                break;

        }
        // The handler is attached only if a listener was set before binding; rows bound earlier
        // stay without one.
        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the holder at tap time, so it follows the row
                    // through later list changes.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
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


    }
}
