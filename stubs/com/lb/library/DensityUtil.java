package com.lb.library;

import android.content.Context;

/**
 * Stand-in for the outside utility library com.lb.library (no registry serves it): dp to pixel
 * conversion.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
