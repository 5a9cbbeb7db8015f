/*
 * Feeds a RecyclerView with mHeaderCount header rows, then one row per teacher bean, then
 * mBottomCount footer rows, and maps an adapter position to a list index by subtracting
 * mHeaderCount. Each content row shows a number, a name and a Glide picture. Its look is painted
 * by notSelectd, hege or buhege, chosen from the hegeState value stored under the bean's id. Taps
 * and reason edits go to optional listener interfaces, which are read when a row is bound, and
 * each reports the holder's layout position. The footer row's tv_next is the commit button.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import java.util.List;
import java.util.TreeMap;

public class GoldTeacherResultAdapter extends RecyclerView.Adapter {


    private final Context context;
    private final List<GoldTeacherStudent.ResultBean.TeachersBean> list;
    /**
     * Stored by reference from the caller. Each bind reads one state string per bean id. "0" and
     * "2" pick their own painters and any other value, such as "1", falls to buhege. The
     * hege/buhege taps repaint the row but never write into this map, so unless a listener updates
     * it, the next bind of that row paints the old state again.
     */
    private final TreeMap<String, String> hegeState;
    private OnItemClickListener mOnItemClickListener;
    private OnPicClickListener mOnPicClickListener;
    private OnHegeClickListener mOnHegeClickListener;
    private OnBuhegeClickListener mOnBuhegeClickListener;
    private OnCommitClickListener mOnCommitClickListener;
    private OnReasonChangeListener mOnReasonChangeListener;
    //底部
    public static final int ITEM_TYPE_BOTTOM = 2;
    //头部
    public static final int ITEM_TYPE_HEADER = 0;
    //内容
    public static final int ITEM_TYPE_CONTENT = 1;
    //头部View的个数
    private int mHeaderCount;
    /**
     * Footer count, fixed for the adapter's life. Every position from mHeaderCount plus the list
     * size onward is treated as footer.
     */
    private int mBottomCount;

    private LayoutInflater mLayoutInflater;

    //实际的数据数目，并不包含头跟脚
    public int getContentItemCount() {
        // Read live from the shared list, so the header/footer boundaries and getItemCount move as
        // soon as the caller changes the list.
        return list.size();
    }


    /**
     * Example: with 1 header, 3 beans and 1 footer, positions 0 to 4 map to header, beans 0 to 2,
     * then footer.
     */
    public GoldTeacherResultAdapter(Context context, List<GoldTeacherStudent.ResultBean.TeachersBean> list, TreeMap<String, String> hegeState, int mHeaderCount, int mBottomCount) {
        this.context = context;
        this.list = list;
        this.hegeState = hegeState;
        mLayoutInflater = LayoutInflater.from(context);
        this.mHeaderCount = mHeaderCount;
        this.mBottomCount = mBottomCount;
    }

    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    /**
     * There is no upper bound, so any position at or past mHeaderCount plus the list size counts
     * as footer. With 1 header and 3 beans, that is 4 and up.
     */
    public boolean isBottomView(int position) {
        return mBottomCount != 0 && position >= (mHeaderCount + getContentItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Header and footer inflate the same rv_footer layout and differ only in holder type.
        // onBindViewHolder fills nothing in for HeaderViewHolder.
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.rv_footer, parent, false));
        } else if (viewType == ITEM_TYPE_CONTENT) {
            return new MyHolder(mLayoutInflater.inflate(R.layout.item_goldteacher_result_new, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(mLayoutInflater.inflate(R.layout.rv_footer, parent, false));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int realCount = getContentItemCount();
        // Header is tested before footer. With 2 headers, 3 beans and 1 footer: position 1 is
        // header, position 4 is content (bean 2) and position 5 is footer.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= mHeaderCount + realCount) {
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof MyHolder) {
            // MyHolder caches no references, so every bind looks all eleven child views up by id
            // again.
            TextView tvId = holder.itemView.findViewById(R.id.tv_number);
            TextView tvName = holder.itemView.findViewById(R.id.tv_name);
            TextView tvHege = holder.itemView.findViewById(R.id.tv_hege);
            TextView tvBuhege = holder.itemView.findViewById(R.id.tv_buhege);
            ImageView ivHege = holder.itemView.findViewById(R.id.iv_hege);
            ImageView ivBuhege = holder.itemView.findViewById(R.id.iv_buhege);
            ImageView ivPic = holder.itemView.findViewById(R.id.iv_pic);
            LinearLayout llItemView = holder.itemView.findViewById(R.id.ll_item);
            LinearLayout llHegeView = holder.itemView.findViewById(R.id.ll_hege);
            LinearLayout llBuhegeView = holder.itemView.findViewById(R.id.ll_buhege);
            EditText etReason = holder.itemView.findViewById(R.id.et_reason);
            // Glide loads a non-empty picture path; otherwise any earlier load on ivPic is
            // cleared on this bind.
            int index = i - mHeaderCount;
            String idPicture = list.get(index).getId_picture();
            if (!MyUtils.isStringEmpty(idPicture)) {
                Glide.with(context)
                        .load(idPicture)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.image_loading_shape))
                        .into(ivPic);
            } else {
                Glide.with(context).clear(ivPic);
            }

            // The shown number is 1-based from the list index, so headers don't shift it: with one
            // header, position 1 shows "1".
            tvId.setText(index + 1 + "");
            tvName.setText(list.get(index).getName());

            // With a null or empty map no painter runs, and the number background, icons, colours
            // and reason visibility stay as the recycled holder last had them.
            if (hegeState != null && hegeState.size() > 0) {
                String id = list.get(index).getId();
                switch (hegeState.get(id)) {
                    case "0":     //合格
                        hege(tvId, tvHege, tvBuhege, ivHege, ivBuhege, etReason);
                        break;
                    case "2":    //未选择
                        notSelectd(tvId, tvHege, tvBuhege, ivHege, ivBuhege, etReason);
                        break;
                    default:     //不合格
                        buhege(tvId, tvHege, tvBuhege, ivHege, ivBuhege, etReason);
                        break;
                }
            }

            // The tap reports getLayoutPosition, which counts header rows, so a caller indexing
            // the list needs to subtract mHeaderCount.
            if (mOnItemClickListener != null) {
                llItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onClick(llItemView, layoutPosition);
                    }
                });
            }

            // Reports the tap first, then repaints the row at once with hege. The callback
            // receives the whole row view llItemView, not llHegeView.
            if (mOnHegeClickListener != null) {
                llHegeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnHegeClickListener.onClick(llItemView, layoutPosition);
                        hege(tvId, tvHege, tvBuhege, ivHege, ivBuhege, etReason);
                    }
                });
            }

            // Same order as the hege tap. buhege also makes etReason visible so a reason can be
            // typed.
            if (mOnBuhegeClickListener != null) {
                llBuhegeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnBuhegeClickListener.onClick(llItemView, layoutPosition);
                        buhege(tvId, tvHege, tvBuhege, ivHege, ivBuhege, etReason);
                    }
                });
            }

            // The picture tap also passes llItemView, not ivPic, to the listener.
            if (mOnPicClickListener != null) {
                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnPicClickListener.onClick(llItemView, layoutPosition);
                    }
                });
            }

            // afterTextChanged runs on every edit and passes only the row position. The listener
            // has to read etReason's text itself from the view it is given.
            if (mOnReasonChangeListener != null) {
                etReason.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnReasonChangeListener.onChange(llItemView, layoutPosition);
                    }
                });
            }
        } else if (holder instanceof BottomViewHolder) {
            // The footer's position is its layout position. For the first footer that is
            // mHeaderCount plus the list size.
            TextView tvNext = holder.itemView.findViewById(R.id.tv_next);
            tvNext.setText("提交成绩");
            if (mOnCommitClickListener != null) {
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnCommitClickListener.onClick(tvNext, layoutPosition);
                    }
                });
            }


        }
    }

    //未选择
    private void notSelectd(TextView tvId, TextView tvHege, TextView tvBuhege, ImageView ivHege, ImageView ivBuhege, EditText etReason) {
        // All three painters set the same six views, so switching state on a recycled row leaves
        // nothing from the previous state behind. Of the three, only buhege shows etReason.
        tvId.setBackgroundResource(R.drawable.circle_gray_shape);
        ivHege.setImageResource(R.mipmap.btn_qualified1);
        tvHege.setTextColor(Color.parseColor("#9C9C9C"));
        ivBuhege.setImageResource(R.mipmap.btn_disqualification1);
        tvBuhege.setTextColor(Color.parseColor("#9C9C9C"));
        etReason.setVisibility(View.GONE);
    }

    //合格
    private void hege(TextView tvId, TextView tvHege, TextView tvBuhege, ImageView ivHege, ImageView ivBuhege, EditText etReason) {
        tvId.setBackgroundResource(R.drawable.circle_green_shape);
        ivHege.setImageResource(R.mipmap.btn_qualified2);
        tvHege.setTextColor(Color.parseColor("#3FB743"));
        ivBuhege.setImageResource(R.mipmap.btn_disqualification1);
        tvBuhege.setTextColor(Color.parseColor("#9C9C9C"));
        etReason.setVisibility(View.GONE);
    }

    //不合格
    private void buhege(TextView tvId, TextView tvHege, TextView tvBuhege, ImageView ivHege, ImageView ivBuhege, EditText etReason) {
        tvId.setBackgroundResource(R.drawable.circle_red_shape);
        ivHege.setImageResource(R.mipmap.btn_qualified1);
        tvHege.setTextColor(Color.parseColor("#9C9C9C"));
        ivBuhege.setImageResource(R.mipmap.btn_disqualification2);
        tvBuhege.setTextColor(Color.parseColor("#DD3D27"));
        etReason.setVisibility(View.VISIBLE);
    }


    @Override
    public int getItemCount() {        //加上头跟脚
        // Example: 1 header, 3 beans and 1 footer give 5.
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }

    /**
     * The setters only store the reference. A listener set after rows are bound reaches those rows
     * only when they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnPicClickListener(OnPicClickListener onPicClickListener) {
        mOnPicClickListener = onPicClickListener;
    }

    public void setOnHegeClickListener(OnHegeClickListener onHegeClickListener) {
        mOnHegeClickListener = onHegeClickListener;
    }

    public void setOnBuhegeClickListener(OnBuhegeClickListener onBuhegeClickListener) {
        mOnBuhegeClickListener = onBuhegeClickListener;
    }

    public void setOnCommitClickListener(OnCommitClickListener onCommitClickListener) {
        mOnCommitClickListener = onCommitClickListener;
    }

    public void setOnReasonChangeListener(OnReasonChangeListener onReasonChangeListener) {
        mOnReasonChangeListener = onReasonChangeListener;
    }

    /**
     * Every listener here receives a view and the adapter layout position, with header rows
     * included in that position.
     */
    public interface OnCommitClickListener {
        void onClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public interface OnPicClickListener {
        void onClick(View view, int position);
    }

    public interface OnHegeClickListener {
        void onClick(View view, int position);
    }

    public interface OnReasonChangeListener {
        void onChange(View view, int position);
    }

    public interface OnBuhegeClickListener {
        void onClick(View view, int position);
    }

    /**
     * Carries no fields. onBindViewHolder tells content rows from footer rows only by instanceof
     * on these holder classes.
     */
    private static class MyHolder extends RecyclerView.ViewHolder {

        MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {


        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
