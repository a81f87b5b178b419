/*
 * Converts dp to whole pixels, rounding to the nearest: 10 dp at density 1.5 gives 15.
 */
package com.xw.lib.custom.view.util;

import android.content.Context;

public class PxUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
