/*
 * Backs a ViewPager with one full-page image per integer in the list, each loaded by Glide into an
 * ImageView built for that page. instantiateItem adds the view to the container and returns it as
 * the page key. isViewFromObject then matches that key by identity, and destroyItem removes it.
 */
package com.bradalio.jkt.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GuidePagerAdapter extends PagerAdapter {

    private final ArrayList<Integer> list;

    public GuidePagerAdapter(ArrayList<Integer> integerArrayList) {
        list = integerArrayList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(container.getContext())
                .load(list.get(position))
                .into(imageView);
        container.addView(imageView);
        // The handler is wired when the page is built, with the position captured. A listener set
        // after a page exists misses that page until the page is rebuilt. onLongClick is never
        // invoked here.
        if (mOnItemClickListener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(imageView, position);
                }
            });
        }
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onLongClick(View view, int position);

        void onClick(View view, int position);
    }

}
