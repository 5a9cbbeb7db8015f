/*
 * Builds ViewPager pages for certificates: each page inflates a card, fills its labelled text
 * fields from one entry, loads the certificate image with Glide and shows a marker when the
 * entry's import flag is "1". instantiateItem adds the inflated view to the container and returns
 * it as the page key. destroyItem removes that same object, and isViewFromObject compares by
 * identity, so these three methods must keep returning and expecting the page view itself. Taps on
 * the image report the page view and its position.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.QueryCerBean;
import com.bradalio.jkt.view.activity.common.QueryResultActivity;

import java.util.List;

public class CersPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<QueryCerBean.ResultEntity> list;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The activity passed in is the context used to inflate every page.
     */
    public CersPagerAdapter(List<QueryCerBean.ResultEntity> list, QueryResultActivity activityContext) {
        this.list = list;
        this.context = activityContext;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is read directly.
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false because the view is added to the container explicitly just before
        // it is returned.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vp_cer, container, false);

        TextView tv_number = view.findViewById(R.id.tv_number);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_level = view.findViewById(R.id.tv_level);
        TextView tv_gold_teacher = view.findViewById(R.id.tv_gold_teacher);
        TextView tv_date = view.findViewById(R.id.tv_date);
        TextView tv_systemImprot = view.findViewById(R.id.tv_systemImprot);
        ImageView iv_cer = view.findViewById(R.id.iv_cer);

        tv_number.setText("证书编号：" + list.get(position).getCertificateNumber());
        tv_name.setText("姓名：" + list.get(position).getName());
        tv_level.setText("级别：" + list.get(position).getArtLevel());
        tv_gold_teacher.setText("高级培训师：" + list.get(position).getGoldTeacherName());
        tv_date.setText("培训时间：" + list.get(position).getBeginDate());

        // 用 Glide 加载证书图片
        String imgUrl = list.get(position).getUrl();
        // Glide is bound to the container's context, so the request follows that context's
        // lifecycle.
        Glide.with(container.getContext())
                .load(imgUrl)
                // 加载过程中显示的占位图
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.bj_teacher_certificate))
                .into(iv_cer);

        String systemImprot = list.get(position).getSystemImprot();
        // Only the exact string "1" shows the marker; null or any other value hides it with
        // INVISIBLE, so it keeps its space in the layout.
        if (systemImprot != null && systemImprot.equals("1")) {
            tv_systemImprot.setVisibility(View.VISIBLE);
        } else {
            tv_systemImprot.setVisibility(View.INVISIBLE);
        }

        // The listener is checked when the page is created, so pages built before it is set get no
        // tap handler until they are recreated.
        if (mOnItemClickListener != null) {
            iv_cer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position the page was created with.
                    mOnItemClickListener.onClick(view, position);
                }
            });

        }

        container.addView(view);
        // The returned view is the key that the pager later hands back to destroyItem and
        // isViewFromObject.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
