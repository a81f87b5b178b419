/*
 * Custom view that draws five stars in a row and fills as many as the last rating given, rounded
 * and clamped to 0..5. The preferred height is 14 dp plus padding. Each star is a square as tall
 * as the space inside the padding, with 4 dp gaps between stars. onDraw uses the same sizes, so
 * the drawing fits the measured width.
 */
package com.elvotec.kris.easyrent.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars, the first {@code mark} of them filled.
 */
public class StarBar extends View {

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int mark;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(float mark) {
        // E.g. 3.5 rounds to 4; 7.2 rounds to 7 and clamps to 5; negatives become 0.
        this.mark = Math.max(0, Math.min(COUNT, Math.round(mark)));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        int h = resolveSize((int) (14 * d) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int size = h - getPaddingTop() - getPaddingBottom();
        int w = resolveSize(COUNT * size + (COUNT - 1) * (int) (4 * d) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight() - getPaddingTop() - getPaddingBottom();
        if (size <= 0) return;
        float gap = 4 * getResources().getDisplayMetrics().density;
        float r = size / 2f;
        float cy = getPaddingTop() + r;
        for (int i = 0; i < COUNT; i++) {
            float cx = getPaddingLeft() + i * (size + gap) + r;
            star.reset();
            // Ten points alternate between the outer radius and 0.45 of it, 36° apart, starting
            // straight up at −90°.
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 5 * k - Math.PI / 2;
                float rr = k % 2 == 0 ? r : r * 0.45f;
                float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
                if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            // Stars before index mark take the filled colour, the rest the empty one.
            paint.setColor(i < mark ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(star, paint);
        }
    }
}
