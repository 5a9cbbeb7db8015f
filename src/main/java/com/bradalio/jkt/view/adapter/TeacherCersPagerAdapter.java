/*
 * Pages through teacher certificates in a ViewPager, one page per entry with its details and
 * certificate image. Each page view is built in instantiateItem, added to the container and
 * returned as its own key. That is why isViewFromObject compares by identity and destroyItem
 * removes the object as a View. The click listener is checked when a page is built, so it must be
 * set before the pager creates its pages.
 */
package com.bradalio.jkt.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.TeacherCertificateList;
import com.bradalio.jkt.view.activity.user.UserCertificateListActivity;

import java.util.List;

public class TeacherCersPagerAdapter extends PagerAdapter {

    private final List<TeacherCertificateList.ResultEntity.ResultsEntity> list;
    private final Context context;
    private OnItemClickListener mOnItemClickListener;

    public TeacherCersPagerAdapter(List<TeacherCertificateList.ResultEntity.ResultsEntity> results, UserCertificateListActivity context) {
        this.list = results;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching so the adapter can add the view to the container itself
        // below.
        @SuppressLint("InflateParams") final View itemView = LayoutInflater.from(context).inflate(R.layout.item_vp_cer, container, false);
        TextView tv_number = itemView.findViewById(R.id.tv_number);
        TextView tv_name = itemView.findViewById(R.id.tv_name);
        TextView tv_level = itemView.findViewById(R.id.tv_level);
        TextView tv_gold_teacher = itemView.findViewById(R.id.tv_gold_teacher);
        TextView tv_date = itemView.findViewById(R.id.tv_date);
        TextView tv_system_improt = itemView.findViewById(R.id.tv_systemImprot);
        ImageView iv_cer = itemView.findViewById(R.id.iv_cer);

        tv_number.setText("备案编号：" + list.get(position).getCertificateNumber());
        tv_name.setText("姓名：" + list.get(position).getName());
        tv_level.setText("级别：" + list.get(position).getDanceLevel());
        tv_gold_teacher.setText("高级培训师：" + list.get(position).getGoldTeacherName());
        tv_date.setText("培训时间：" + list.get(position).getBeginDate());
        String cerurl = list.get(position).getCerurl();
        // The placeholder shows until the image loads. The request is tied to the container's
        // context.
        Glide.with(container.getContext()).load(cerurl).apply(new RequestOptions().placeholder(R.mipmap.bj_teacher_certificate)).into(iv_cer);

        String systemImprot = list.get(position).getSystemImprot();
        // Only "1" shows the label; INVISIBLE keeps its space so the layout does not shift.
        if (systemImprot != null && systemImprot.equals("1")) {
            tv_system_improt.setVisibility(View.VISIBLE);
        } else {
            tv_system_improt.setVisibility(View.INVISIBLE);
        }

        if (mOnItemClickListener != null) {
            iv_cer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pages here are built fresh for each position and not rebound, so the
                    // captured position stays tied to this page.
                    mOnItemClickListener.onClick(itemView, position);
                }
            });
        }
        // The view must be in the container before it is returned as the key, or the pager has
        // nothing to show for this position.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int parent);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
