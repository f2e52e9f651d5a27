package com.zenvetia.core.utils;

import android.content.Context;

/**
 * Converts between dp and pixels with the display's density.
 */
public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5f);
    }
}
