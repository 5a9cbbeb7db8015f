/*
 * Draws a half-transparent text label at a random spot inside the view and moves it to a new spot
 * every 5 seconds while running. setData stores the text, show starts the repeating move and
 * release stops it. Nothing moves until show is called, and the loop keeps rescheduling itself
 * until release is called.
 */
package com.bradalio.jkt.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

/**
 * 视频防盗录水印：账号文字每隔几秒随机移动位置
 */
public class DynamicWatermarkView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random mRandom = new Random();
    private String mText;
    private float mX;
    private float mY;
    //移动水印
    private final Runnable mMoveRunnable = new Runnable() {
        @Override
        public void run() {
            move();
            postDelayed(this, 5000);
        }
    };

    public DynamicWatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // #AARRGGBB form: alpha 0x80 on white gives roughly half-transparent text.
        mPaint.setColor(Color.parseColor("#80FFFFFF"));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    //水印文字
    public void setData(String text) {
        mText = text;
    }

    //开始移动
    public void show() {
        // The first move runs on the next pass of the message queue and then every 5 s. Each call
        // to show adds another loop, and removeCallbacks in release removes every pending copy.
        post(mMoveRunnable);
    }

    //停止移动
    public void release() {
        removeCallbacks(mMoveRunnable);
    }

    private void move() {
        if (mText == null) {
            return;
        }
        float textWidth = mPaint.measureText(mText);
        float textHeight = mPaint.descent() - mPaint.ascent();
        // x runs from 0 to width minus textWidth; Math.max pins the range at 0 when the text is
        // wider than the view.
        mX = mRandom.nextFloat() * Math.max(0, getWidth() - textWidth);
        // ascent is negative, so subtracting it turns a top offset into a baseline. Example: top
        // 100 and ascent -13 give a baseline of 113, which keeps the text inside the view.
        mY = mRandom.nextFloat() * Math.max(0, getHeight() - textHeight) - mPaint.ascent();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText != null) {
            canvas.drawText(mText, mX, mY, mPaint);
        }
    }
}
