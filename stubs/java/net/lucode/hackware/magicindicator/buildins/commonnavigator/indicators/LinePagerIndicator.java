package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

// 替身：MagicIndicator 的直线指示器，画在标题底部，随翻页移动
public class LinePagerIndicator extends View implements IPagerIndicator {
    //线宽固定为 lineWidth，居中于标题
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<View> mTitleViews;
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    /**
     * Null until set, and onDraw uses both; the library starts them as linear interpolators.
     */
    private Interpolator mStartInterpolator;
    private Interpolator mEndInterpolator;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No check for a missing or empty title list; the library returns early without position
        // data.
        View current = mTitleViews.get(mPosition);
        View next = mTitleViews.get(Math.min(mPosition + 1, mTitleViews.size() - 1));
        float left = left(current) + (left(next) - left(current)) * mStartInterpolator.getInterpolation(mPositionOffset);
        float right = right(current) + (right(next) - right(current)) * mEndInterpolator.getInterpolation(mPositionOffset);
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float left(View title) {
        return mMode == MODE_EXACTLY ? title.getLeft() + (title.getWidth() - mLineWidth) / 2 : title.getLeft();
    }

    private float right(View title) {
        return mMode == MODE_EXACTLY ? left(title) + mLineWidth : title.getRight();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        //滑动中由 onPageScrolled 移动，不在滑动时直接跳到选中页
        if (mPositionOffset == 0) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        mTitleViews = titleViews;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; the library blends between colours as pages scroll.
        mPaint.setColor(colors[0]);
    }
}
