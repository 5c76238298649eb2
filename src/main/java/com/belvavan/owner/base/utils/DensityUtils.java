/*
 * Turns dp into pixels by density, rounding: 10 dp at 1.5 gives 15.
 */
package com.belvavan.owner.base.utils;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
