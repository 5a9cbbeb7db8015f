/*
 * Converts dp values to whole pixels using the display density.
 */
package com.bradalio.jkt.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕尺寸换算
 */
public class AbScreenUtils {
    //dp转px
    public static int dp2px(Context context, float dp) {
        // Density scaling, then the cast truncates: at density 1.5, 3dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
