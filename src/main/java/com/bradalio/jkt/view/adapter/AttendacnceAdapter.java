/*
 * Lays out an attendance list as an optional run of header rows, then one row per teacher entry,
 * then optional bottom rows, and binds each section to its own holder type. getItemViewType,
 * isHeaderView and isBottomView all divide positions the same way. Positions below the header
 * count are headers, positions at or past header count plus list size are bottom rows, and the
 * rest are content. Content rows take their status look from the checkState map keyed by entry id,
 * and bottom rows carry a submit button. Content and bottom clicks go to the same listener, which
 * tells them apart by the view passed.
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
import com.bumptech.glide.request.RequestOptions;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.GoldTeacherStudent;
import com.bradalio.jkt.utils.MyUtils;

import java.util.HashMap;
import java.util.List;

public class AttendacnceAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<GoldTeacherStudent.ResultBean.TeachersBean> list;


    /**
     * Maps an entry id to its attendance code: 0 late, 1 absent, 2 full attendance, as the switch
     * in onBindViewHolder uses them.
     */
    private final HashMap<String,Integer> checkState;


    private OnItemClickListener mOnItemClickListener;
    /**
     * Created once in the constructor from the given context and reused for every inflation.
     */
    private LayoutInflater mLayoutInflater;

    //每个Item类型的声明
    public static final int ITEM_TYPE_HEADER = 0;//头部的Item
    public static final int ITEM_TYPE_CONTENT = 1;//内容
    public static final int ITEM_TYPE_BOTTOM = 2;//底部的item


    /**
     * Fixed at construction; every section boundary is computed from these counts plus the current
     * list size.
     */
    private int mHeaderCount;//头部数量
    private int mBottomCount;//底部数量

    public AttendacnceAdapter(Context context,
                              List<GoldTeacherStudent.ResultBean.TeachersBean> list,
                              HashMap<String,Integer> checkState,
                              int headerCount, int bottomCount) {


        this.list = list;
        this.context = context;
        this.checkState=checkState;
        this.mLayoutInflater = LayoutInflater.from(context);


        this.mHeaderCount = headerCount;
        this.mBottomCount = bottomCount;
    }

    //获取主要内容的数量，这里是数据源的长度
    public int getContentItemCount() {
        return list.size();
    }


    //判断当前item是否是HeadView（通过布局索引需要在在布局的顶部来判断）
    public boolean isHeaderView(int position) {
        //当头部数不为0时，若moodel的索引小于头部数，则表明是头部
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    //判断是否是FooterView
    public boolean isBottomView(int position) {
        //当底部数不为0时，若:
        //moodel索引>=内容长度+头部数,即到了列表最底部,表明是底部了
        return mBottomCount != 0 && (position >= (mHeaderCount + getContentItemCount()));
    }


    /**
     * 重写这个方法，很重要，是加入Header和Footer的关键，我们通过判断item的类型，从而绑定不同的view
     */
    @Override
    public int getItemViewType(int position) {
        // Example: with one header, five entries and one bottom row, position 0 is the header,
        // positions 1 to 5 are content and position 6 is the bottom row; with a header count of
        // zero, no position is a header.
        int dataNum = getContentItemCount();
        //头部索引发生在0
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + dataNum)) {//底部索引发生在底部
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    /**
     * 重写这个方法，很重要，是加入Header和Footer的关键
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            // Header rows reuse the footer layout and get no data bound to them.
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.rv_footer, viewGroup, false));
        } else if (viewType == ITEM_TYPE_CONTENT) {
            return new MyHolder(mLayoutInflater.inflate(R.layout.item_pxkq, viewGroup, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(mLayoutInflater.inflate(R.layout.rv_footer, viewGroup, false));
        }
        // Only the three declared type constants are expected here, since getItemViewType returns
        // nothing else.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //在这里根据不同的类型绑定不同的View（通过ViewHolder）
        if (holder instanceof HeaderViewHolder) {
            //头部不绑定数据
        } else if (holder instanceof MyHolder) {

            final  TextView tvNumber = holder.itemView.findViewById(R.id.tv_number);
            final  TextView tvName = holder.itemView.findViewById(R.id.tv_name);
            final  LinearLayout llItem = holder.itemView.findViewById(R.id.ll_item);
            final  ImageView ivState = holder.itemView.findViewById(R.id.iv_state);
            final  ImageView ivPicture = holder.itemView.findViewById(R.id.iv_picture);

            // Clearing the Glide target when there is no URL keeps a recycled row from showing the
            // previous entry's photo.
            final String pic = list.get(position).getId_picture();
            if (!MyUtils.isStringEmpty(pic)) {
                Glide.with(context).load(pic).apply(new RequestOptions().placeholder(R.drawable.image_loading_shape)).into(ivPicture);
            } else {
                Glide.with(context).clear(ivPicture);
            }

            // A null serial number becomes empty text.
            tvNumber.setText(list.get(position).getSerial_number()==null?"":list.get(position).getSerial_number());
            tvName.setText(list.get(position).getName());
            // Status styling runs only when the map has entries. With a null or empty map, the row
            // keeps whatever background and icon its layout or previous binding left, and codes
            // other than 0, 1 and 2 likewise change nothing.
            if(checkState!=null&&checkState.size()>0){
                int state=checkState.get(list.get(position).getId());
                switch (state){
                    //迟到
                    case 0:
                        ivState.setImageResource(R.mipmap.state_late);
                        tvNumber.setBackgroundResource(R.drawable.circle_yellow_shape);
                        llItem.setBackgroundResource(R.mipmap.bj_7);
                        break;
                    //缺席
                    case 1:
                        ivState.setImageResource(R.mipmap.state_absence);
                        llItem.setBackgroundResource(R.mipmap.bj_6);
                        tvNumber.setBackgroundResource(R.drawable.circle_red_shape);
                        break;
                    //全勤
                    case 2:
                        ivState.setImageResource(R.mipmap.state_full);
                        llItem.setBackgroundResource(R.mipmap.bj_5);
                        tvNumber.setBackgroundResource(R.drawable.circle_green_shape);
                        break;
                }
            }

            if (mOnItemClickListener != null) {
                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when clicked, so it reflects the row's current
                        // place in the whole list, header rows included.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onClick(llItem, pos);

                    }
                });
            }
        } else if (holder instanceof BottomViewHolder) {
            final TextView tvNext = holder.itemView.findViewById(R.id.tv_next);
            // The bottom row is the submit-attendance button; its click reports the button view
            // and its position, and the listener can tell it from content clicks by that view.
            tvNext.setText("提交考勤");
            if(mOnItemClickListener!=null){
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onClick(tvNext, pos);
                    }
                });
            }
        }
    }

    /**
     * 需要重写的方法，它是显示数量
     */
    @Override
    public int getItemCount() {
        //需要把头和底部数量算进去
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }

    //定义接口
    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Must be called before rows are bound for their click handlers to be attached, since binding
     * checks it.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    private static class MyHolder extends RecyclerView.ViewHolder {
        MyHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View bottomView) {
            super(bottomView);
        }
    }

}
