/*
 * Draws a scanner viewfinder over the whole view: a thin outline of its bounds and an L-shaped
 * mark in each corner.
 */
package com.elvotec.kris.easyrent.jmessage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scanner viewfinder: a thin frame with bold corners over its bounds.
 */
public class ZiXingView extends View {

    /**
     * One Paint reused on every draw; color, style and width are set again before each part.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZiXingView(Context context) {
        this(context, null);
    }

    public ZiXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes are in dp times density; at density 3 the corner arms are 60 px long and 12 px
        // thick.
        float d = getResources().getDisplayMetrics().density;
        float w = getWidth(), h = getHeight(), len = 20 * d, t = 4 * d;
        paint.setColor(0x80FFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        // The outline is one dp wide, drawn as a stroke.
        paint.setStrokeWidth(d);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(0xFF1AAD19);
        paint.setStyle(Paint.Style.FILL);
        // Each corner is two filled rects that start at the corner: a horizontal arm len by t and
        // a vertical arm t by len.
        canvas.drawRect(0, 0, len, t, paint);
        canvas.drawRect(0, 0, t, len, paint);
        // Right corners start at w - len or w - t so the arms end at the right edge.
        canvas.drawRect(w - len, 0, w, t, paint);
        canvas.drawRect(w - t, 0, w, len, paint);
        canvas.drawRect(0, h - t, len, h, paint);
        canvas.drawRect(0, h - len, t, h, paint);
        canvas.drawRect(w - len, h - t, w, h, paint);
        canvas.drawRect(w - t, h - len, w, h, paint);
    }
}
