/*
 * Scales each ViewPager page from 1.0 when centred down to 0.9 at one page away or more.
 */
package com.bradalio.jkt.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1) position = -1;
        else if (position > 1) position = 1;
        // Gives 1 minus the distance from centre; for example, position 0.5 gives 0.5 and a scale
        // of 0.95.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        float slope = 0.1f; //定义动画过程的陡峭程度
        float scaleValue = MIN_SCALE + tempScale * slope;
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
    }

}
