/*
 * Feeds a ViewPager with news cover images in an endlessly repeating cycle. getCount reports
 * Integer.MAX_VALUE, and instantiateItem maps each pager position back to a list entry with
 * position % list.size(), loading that entry's first cover through Glide. Each page object is the
 * inflated view itself: it is added in instantiateItem, removed in destroyItem and matched by
 * identity in isViewFromObject.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.News;

import java.util.List;

public class NewsPagerAdapter extends PagerAdapter {
    private final List<News.ResultEntity> list;
    private final Context context;
    private OnItemClickListener mOnItemClickListener;

    public NewsPagerAdapter(List<News.ResultEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vp, container, false);
        final ImageView iv = view.findViewById(R.id.iv_vpitem);
        // Returns before the modulo below, which would divide by zero on an empty list.
        if (list.size() == 0) {
            return view;
        }
        // Example: with 3 items, page 7 maps to 7 % 3 = 1, the second item.
        List<String> covers = list.get(position % list.size()).getCoverImgUrl();
        // A null or empty cover list gives a null URL instead of an index error.
        String url = covers == null || covers.isEmpty() ? null : covers.get(0);
        Glide.with(container.getContext()).load(url).into(iv);
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured by this call and wraps it the same way, so the
                    // listener always receives an index inside the list.
                    mOnItemClickListener.onClick(v, position % list.size());
                }
            });
        } else {
            Log.e("mOnItemClickListener", "null");
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        // The very large count lets the user keep swiping; the real item is found by the modulo in
        // instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
