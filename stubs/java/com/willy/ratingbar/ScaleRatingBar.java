package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

// 替身：SimpleRatingBar 的 ScaleRatingBar（不做缩放动画）
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
