/*
 * Tab title for MagicIndicator that changes text color and size when selection changes. Deselected
 * tabs use 14sp and the normal color, and the selected tab uses 16sp and the selected color. The
 * scroll-progress callbacks do nothing, so the change happens at once instead of blending during a
 * swipe.
 */
package com.bradalio.jkt.custom;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 标签标题：选中时变色、字体变大
 */
public class ColorSizePagerTitleTextView extends TextView implements IPagerTitleView {
    private int mNormalColor;
    private int mSelectedColor;

    public ColorSizePagerTitleTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // Converts 10 dp to pixels for this display and uses it as left and right padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // Applied right away so the title shows the normal color before any selection callback
        // arrives; setSelectedColor only stores its value until onSelected runs.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }
}
