/*
 * Image view whose height always equals its measured width.
 */
package com.xw.lib.custom.view.image;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView as tall as it is wide.
 */
public class SquareImageByWidth extends AppCompatImageView {

    public SquareImageByWidth(Context context) {
        super(context);
    }

    public SquareImageByWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the width spec on both axes and then forces the height to the width, so a
        // view 120 px wide becomes 120 px tall whatever its layout height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
