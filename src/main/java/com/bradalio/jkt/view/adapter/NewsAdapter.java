/*
 * Renders a news feed with three layouts chosen per item: a big cover when the item's big-cover
 * flag is "1", a three-image row when it has exactly three cover URLs, and otherwise a normal row
 * with one thumbnail. getItemViewType picks the layout, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder dispatches on the holder's class to fill in title, publish time,
 * view count and images. Each layout must contain a view with id ll_newsitem, which carries the
 * tap and long-press handlers for the whole row. setData swaps the list and refreshes every row.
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
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.News;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {
    /**
     * These three values pass from getItemViewType to onCreateViewHolder, which inflates one
     * layout for each.
     */
    private static final int NORMAL_ITEM = 0;
    private static final int BIG_ITEM = 1;
    private static final int MORE_IMAGE_ITEM = 2;
    /**
     * The empty list here is replaced by the constructor argument.
     */
    private List<News.ResultEntity> data = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public NewsAdapter(List<News.ResultEntity> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == NORMAL_ITEM) {
            View itemview = inflater.inflate(R.layout.item_newslist_normal, parent, false);
            holder = new NormalViewHolder(itemview);
        } else if (viewType == BIG_ITEM) {
           View itemview = inflater.inflate(R.layout.item_newslist_big, parent, false);
            holder = new BigViewHolder(itemview);
        } else if (viewType == MORE_IMAGE_ITEM){
            View itemview = inflater.inflate(R.layout.item_newslist_more_image, parent, false);
            holder = new MoreImageViewHolder(itemview);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Looked up before branching because all three layouts share this id; if a layout lacked
        // it, the lookup would give null where the handlers are set below.
        final View ll_newsitem = holder.itemView.findViewById(R.id.ll_newsitem);
        if (holder instanceof NormalViewHolder) {
            TextView tv_newstitle = holder.itemView.findViewById(R.id.tv_newstitle);
            TextView tv_newstime = holder.itemView.findViewById(R.id.tv_newstime);
            TextView tv_count = holder.itemView.findViewById(R.id.tv_count);
            ImageView iv_image = holder.itemView.findViewById(R.id.iv_image);
            List<String> coverImgUrl = data.get(position).getCoverImgUrl();
            // Only the first cover is used, and a null or empty cover list leaves the image view
            // as it was.
            if (coverImgUrl != null && !coverImgUrl.isEmpty()) {
                String img = coverImgUrl.get(0);
                Glide.with(mContext).load(img).into(iv_image);
            }
            tv_newstitle.setText(data.get(position).getTitle());
            tv_newstime.setText(data.get(position).getPublishTime());
            // The view count is joined to a fixed text suffix through string concatenation.
            tv_count.setText(data.get(position).getViews() + "次阅读");
        } else if (holder instanceof BigViewHolder) {
            TextView tv_title = holder.itemView.findViewById(R.id.tv_title);
            ImageView iv_image = holder.itemView.findViewById(R.id.iv_image);
            tv_title.setText(data.get(position).getTitle());
            List<String> coverImgUrl = data.get(position).getCoverImgUrl();
            if (coverImgUrl != null && !coverImgUrl.isEmpty()) {
                Glide.with(mContext).load(coverImgUrl.get(0)).into(iv_image);
            }
        } else if (holder instanceof MoreImageViewHolder) {
            TextView tv_newstitle = holder.itemView.findViewById(R.id.tv_newstitle);
            TextView tv_newstime = holder.itemView.findViewById(R.id.tv_newstime);
            TextView tv_count = holder.itemView.findViewById(R.id.tv_count);
            TextView tv_type = holder.itemView.findViewById(R.id.tv_type);
            ImageView iv_image1 = holder.itemView.findViewById(R.id.iv_image1);
            ImageView iv_image2 = holder.itemView.findViewById(R.id.iv_image2);
            ImageView iv_image3 = holder.itemView.findViewById(R.id.iv_image3);
            // Indexes 0 to 2 are read because this holder type is chosen only when the item has
            // exactly three cover URLs.
            if (data.get(position).getCoverImgUrl() != null) {
                Glide.with(mContext).load(data.get(position).getCoverImgUrl().get(0)).into(iv_image1);
                Glide.with(mContext).load(data.get(position).getCoverImgUrl().get(1)).into(iv_image2);
                Glide.with(mContext).load(data.get(position).getCoverImgUrl().get(2)).into(iv_image3);
            }
            tv_newstitle.setText(data.get(position).getTitle());
            tv_newstime.setText(data.get(position).getPublishTime());
            tv_count.setText(data.get(position).getViews() + "次阅读");
        }

        if (mOnItemClickListener != null) {
            ll_newsitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                }
            });
            ll_newsitem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onLongClick(holder.itemView, layoutPosition);
                    // Returning false reports the long press as not consumed once the listener has
                    // run.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The big-cover flag is tested first, so an item flagged "1" that also has three covers
        // still gets the big layout. An item with two or four covers falls through to the normal
        // layout.
        if (data.get(position).getIsAppBigCover().equals("1")) {
            return BIG_ITEM;
        } else if (data.get(position).getCoverImgUrl() != null && data.get(position).getCoverImgUrl().size() == 3) {
            return MORE_IMAGE_ITEM;
        } else {
            return NORMAL_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Replaces the held reference, then redraws all rows, because there is no per-item change
     * tracking.
     */
    public void setData(List<News.ResultEntity> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private static class NormalViewHolder extends RecyclerView.ViewHolder {
        NormalViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class BigViewHolder extends RecyclerView.ViewHolder {
        BigViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class MoreImageViewHolder extends RecyclerView.ViewHolder {
        MoreImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
