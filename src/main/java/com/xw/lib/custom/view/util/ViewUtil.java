package com.xw.lib.custom.view.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /**
     * Sets width and height on the view's own LayoutParams (a view without any gets plain ones).
     */
    public static void resetLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            return;
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
