/*
 * Shrinks ViewPager pages as they move off center, nudging each a few pixels toward the center.
 */
package com.elvotec.kris.easyrent.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.8f;

    @Override
    public void transformPage(View page, float position) {

        if (position <= 1) { // [-Infinity,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            // At exactly 0 neither branch runs, so the translation stays unchanged.
            if (position > 0) {
                page.setTranslationX(-scaleFactor*2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor*2);
            }
            page.setScaleY(scaleFactor);

        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
