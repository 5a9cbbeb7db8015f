package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

// 替身：MagicIndicator 的 CommonNavigator，可横向滚动的标题栏，指示器画在标题上层
public class CommonNavigator extends FrameLayout {
    private final List<View> mTitleViews = new ArrayList<>();
    private HorizontalScrollView mScrollView;
    private IPagerIndicator mIndicator;
    private int mCurrentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * The views are built once from the adapter's current count, whereas the library also listens
     * for adapter data changes and rebuilds.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setFillViewport(true);
        mScrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(getContext());
        LinearLayout titleContainer = new LinearLayout(getContext());
        //每页一个标题
        for (int i = 0; i < adapter.getCount(); i++) {
            View titleView = (View) adapter.getTitleView(getContext(), i);
            titleContainer.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mTitleViews.add(titleView);
        }
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicator = adapter.getIndicator(getContext());
        // The title views are passed as they are, whereas the library passes computed position
        // data for each title.
        mIndicator.onPositionDataProvide(mTitleViews);
        content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = mTitleViews.size();
        if (positionOffset == 0 || position + 1 >= count) {
            return;
        }
        if (position == mCurrentIndex) {
            //向后翻：当前页离开，下一页进入
            title(position).onLeave(position, count, positionOffset, true);
            title(position + 1).onEnter(position + 1, count, positionOffset, true);
        } else {
            //向前翻
            title(position + 1).onLeave(position + 1, count, 1 - positionOffset, false);
            title(position).onEnter(position, count, 1 - positionOffset, false);
        }
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        int count = mTitleViews.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
        mIndicator.onPageSelected(position);
        //选中的标题滚到中间
        View selected = mTitleViews.get(position);
        mScrollView.smoothScrollTo(selected.getLeft() + selected.getWidth() / 2 - mScrollView.getWidth() / 2, 0);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) mTitleViews.get(index);
    }
}
