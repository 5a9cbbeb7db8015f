/*
 * Shows an exam result list of teachers from GoldTeacherStudent, with optional header rows before
 * it and footer rows after it; both counts are fixed at construction. getItemViewType maps a
 * position to header, content or footer by comparing it with the header count and with the header
 * count plus the list size. onBindViewHolder subtracts the header count to index the list. Content
 * rows show a photo, a serial number, a name and a pass, fail or absent mark read from a map keyed
 * by teacher id. The footer holds a submit button, and content rows and the footer button report
 * taps through the same listener, told apart by the view passed.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.GoldTeacherStudent;
import com.bradalio.jkt.utils.MyUtils;

import java.util.HashMap;
import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<GoldTeacherStudent.ResultBean.TeachersBean> list;
    /**
     * Maps a teacher id to the mark codes 0, 1 or 2 handled in onBindViewHolder; when it is null
     * or empty, no row gets a mark.
     */
    private final HashMap<String, Integer> hegeState;
    //当前可见的头部数量
    private int mHeaderCount;
    //底部布局底部的数量
    private int mBottomCount;
    //存储的是头部，中间，底部三种类型
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * Created once from the constructor's context and reused for every view type.
     */
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;

    public ResultAdapter(Context context, List<GoldTeacherStudent.ResultBean.TeachersBean> list,
                         HashMap<String, Integer> hegeState, int HeaderCount, int BottomCount) {
        this.context = context;
        this.list = list;
        this.hegeState = hegeState;
        mLayoutInflater = LayoutInflater.from(context);
        mHeaderCount = HeaderCount;
        mBottomCount = BottomCount;
    }

    /**
     * 获取内容条目的数量
     */
    public int getContentItemCount() {
        return list.size();
    }

    /**
     * 判断是否是头部
     *
     * @param position 当前的位置
     */
    public boolean isHeaderView(int position) {
        // Same header test as getItemViewType; with 2 headers, positions 0 and 1 are headers.
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    /**
     * 判断是否是底部
     *
     * @param position 当前的位置
     */
    public boolean isBottomView(int position) {
        // Example: 1 header, 3 content rows and 1 footer give a header at position 0, content at 1
        // to 3 and the footer at 4, since 4 >= 1 + 3.
        return mBottomCount != 0 && position >= (mHeaderCount + getContentItemCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_TYPE_HEADER) {
            // Headers reuse the footer layout, and onBindViewHolder leaves them untouched, so they
            // show that layout exactly as inflated.
            viewHolder = new HeaderViewHolder(mLayoutInflater.inflate(R.layout.rv_footer, parent, false));
        } else if (viewType == ITEM_TYPE_CONTENT) {
            //绑定内容布局
            viewHolder = new MyHolder(mLayoutInflater.inflate(R.layout.item_goldteacher_result, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            viewHolder = new BottomViewHolder(mLayoutInflater.inflate(R.layout.rv_footer, parent, false));
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        //内容条目数量
        int contentItemCount = getContentItemCount();
        //得到当前可见的头部数量
        int headCount = mHeaderCount;
        // Headers are tested first. With an empty list and both counts non-zero, positions below
        // the header count are headers and every later position is a footer.
        if (mHeaderCount != 0 && position < headCount) {
            //当前布局处于头部
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= headCount + contentItemCount) {
            //底部
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
        } else if (holder instanceof MyHolder) {
            TextView tv_number = holder.itemView.findViewById(R.id.tv_number);
            TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
            ImageView iv_state = holder.itemView.findViewById(R.id.iv_state);
            ImageView iv_picture = holder.itemView.findViewById(R.id.iv_picture);
            LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);

            // Content rows start after the header rows.
            int index = position - mHeaderCount;
            // With one header, position 1 reads list element 0.
            String id_picture = list.get(index).getId_picture();
            if(!MyUtils.isStringEmpty(id_picture)){
                Glide.with(context).load(id_picture)
                        //占位符
                        .apply(new RequestOptions().placeholder(R.drawable.image_loading_shape))
                        .into(iv_picture);
            } else {
                // Clearing stops any earlier request on this recycled view. The drawable is then
                // emptied, so neither a photo nor a placeholder remains.
                Glide.with(context).clear(iv_picture);
                iv_picture.setImageDrawable(null);
            }
            // A null serial number shows as empty text.
            tv_number.setText(list.get(index).getSerial_number()== null ? "" : list.get(index).getSerial_number());
            tv_name.setText(list.get(index).getName());

            //针对成绩做标识
            if(hegeState!=null&&hegeState.size()>0){
                // Every content row's id needs an entry in the map, because the Integer is unboxed
                // to int and a missing key throws. Values other than 0 to 2 leave the mark,
                // background and number style as they were.
                int i = hegeState.get(list.get(index).getId());
                switch (i){
                    case 0:
                        //合格
                        iv_state.setVisibility(View.VISIBLE);
                        iv_state.setImageResource(R.mipmap.state_qualified);
                        ll_item.setBackgroundResource(R.mipmap.bj_5);
                        tv_number.setBackgroundResource(R.drawable.circle_green_shape);
                        break;
                    case 1:
                        //不合格
                        iv_state.setVisibility(View.VISIBLE);
                        iv_state.setImageResource(R.mipmap.state_unqualified);
                        ll_item.setBackgroundResource(R.mipmap.bj_6);
                        tv_number.setBackgroundResource(R.drawable.circle_red_shape);
                        break;
                    case 2:
                        //缺考
                        iv_state.setVisibility(View.INVISIBLE);
                        // For an absent teacher the mark is INVISIBLE rather than GONE, so the row
                        // keeps the space the icon takes.
                        ll_item.setBackgroundResource(R.mipmap.bj_5);
                        tv_number.setBackgroundResource(R.drawable.circle_gray_shape);
                        break;
                }
            }
            if (mOnItemClickListener != null) {
                //点击监听
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        // Passes ll_item rather than itemView, letting the listener tell a content
                        // tap from the footer button.
                        mOnItemClickListener.onClick(ll_item, pos);
                    }
                });
            }
        } else if (holder instanceof BottomViewHolder) {
            TextView tv_next = holder.itemView.findViewById(R.id.tv_next);
            // The footer layout's button gets its text here on every bind.
            tv_next.setText("提交成绩");
            if (mOnItemClickListener != null) {
                //点击按钮监听
                tv_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        // pos is the footer's position, for one footer equal to the header count
                        // plus the list size.
                        mOnItemClickListener.onClick(tv_next, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer counts are added in full even when the list is empty.
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }


    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        MyHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
