package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// 替身：SimpleRatingBar 的 BaseRatingBar，画 5 颗星；setRating 改变数值时回调（fromUser=false），点击按位置打分（fromUser=true）
public class BaseRatingBar extends View {
    private static final int NUM_STARS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mStarSize;
    private float mRating;
    private boolean mIsIndicator;
    private OnRatingChangeListener mListener;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * Unlike the library, XML attributes such as the star count or the starting rating are
     * ignored, and five text stars 24dp wide are always drawn.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarSize = 24 * context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(mStarSize);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public void setIsIndicator(boolean isIndicator) {
        mIsIndicator = isIndicator;
    }

    public void setRating(float rating) {
        changeRating(rating, false);
    }

    private void changeRating(float rating, boolean fromUser) {
        rating = Math.max(0, Math.min(NUM_STARS, rating));
        if (rating == mRating) {
            return;
        }
        mRating = rating;
        invalidate();
        if (mListener != null) {
            mListener.onRatingChange(this, rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (mStarSize * NUM_STARS), widthMeasureSpec),
                resolveSize((int) (mStarSize * 1.2f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //先画灰星，再按分数裁出亮星
        mPaint.setColor(Color.LTGRAY);
        drawStars(canvas);
        canvas.save();
        canvas.clipRect(0, 0, mStarSize * mRating, getHeight());
        mPaint.setColor(Color.parseColor("#FFB300"));
        drawStars(canvas);
        canvas.restore();
    }

    private void drawStars(Canvas canvas) {
        for (int i = 0; i < NUM_STARS; i++) {
            canvas.drawText("★", i * mStarSize, mStarSize, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIndicator) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Scores only when the finger lifts, rounded up to whole stars: a lift 2.3 star widths
            // in gives 3. The library also follows drags.
            changeRating((float) Math.ceil(event.getX() / mStarSize), true);
            performClick();
        }
        return true;
    }
}
