/*
 * Draws one dot per item in a horizontal row and highlights the dot for the bound ViewPager's
 * current page. Size, radius and gap setters trigger a new layout, and color setters only trigger
 * a redraw. setViewPager sets the first selection and then follows page changes through a
 * listener. The selected dot is the page position modulo listSize, so an adapter that reports many
 * more pages than real items still lights the right dot.
 */
package com.bradalio.jkt.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager圆点指示器，选中位置取余，支持无限轮播
 */
public class CirclePageIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int listSize;
    private int mDotRadius;
    private int mDotGap;
    private int mNormalColor;
    private int mSelectedColor;
    //当前选中的圆点
    private int mCurrent;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
        requestLayout();
    }

    public void setmDotRadius(int mDotRadius) {
        this.mDotRadius = mDotRadius;
        requestLayout();
    }

    public void setmDotGap(int mDotGap) {
        this.mDotGap = mDotGap;
        requestLayout();
    }

    public void setmNormalColor(int mNormalColor) {
        this.mNormalColor = mNormalColor;
        invalidate();
    }

    public void setmSelectedColor(int mSelectedColor) {
        this.mSelectedColor = mSelectedColor;
        invalidate();
    }

    //绑定ViewPager
    public void setViewPager(ViewPager viewPager) {
        // Call setListSize first: while listSize is 0, select skips the modulo and the highlight
        // stays where it was.
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        if (listSize > 0) {
            // Example: listSize 3 and position 7 give 7 % 3 = 1, so the second dot lights.
            mCurrent = position % listSize;
        }
        invalidate();
    }

    //圆点总宽度
    private int dotsWidth() {
        // Example: 3 dots with radius 5 and gap 4 give 3*10 + 2*4 = 38 px.
        return listSize > 0 ? listSize * mDotRadius * 2 + (listSize - 1) * mDotGap : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + dotsWidth() + getPaddingRight();
        int height = getPaddingTop() + mDotRadius * 2 + getPaddingBottom();
        // resolveSize respects EXACTLY and AT_MOST specs, so the padded content size is only a
        // request.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //水平居中
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - dotsWidth()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < listSize; i++) {
            mPaint.setColor(i == mCurrent ? mSelectedColor : mNormalColor);
            // The centre x of dot i is left + r + i*(2r + gap), which puts each dot one diameter
            // plus one gap after the previous one.
            canvas.drawCircle(left + mDotRadius + i * (mDotRadius * 2 + mDotGap), cy, mDotRadius, mPaint);
        }
    }
}
