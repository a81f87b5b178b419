/*
 * Draws a scrolling list of strings from a WheelAdapter, with the centred row as the selection.
 * Drags move the rows through doScroll, and flings run a Scroller whose positions computeScroll
 * feeds into doScroll. When either stops, justify animates the rows onto the nearest item.
 * doScroll turns whole row heights of movement into item changes through setCurrentItem, which
 * notifies listeners, and keeps the remainder in offset for onDraw.
 */
package com.elvotec.kris.easyrent.ui.area_selector.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items; the middle row is the current item. Dragging and
 * flinging move it, and each change of the current item is reported to the changing listeners.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    /** Text size in pixels. */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    /** Drag offset of the rows from their rest position, within one row height. */
    private float offset;
    private int lastScrollY;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector detector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16sp in pixels; itemHeight derives each row's height from this field.
        TEXT_SIZE = (int) (16 * getResources().getDisplayMetrics().scaledDensity);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling or snap, so the finger takes hold of the wheel.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the finger's movement reversed, so it is negated: dragging down
                // gives a positive delta.
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The scroller starts at 0 each time, so lastScrollY must start there too for
                // computeScroll to produce correct deltas.
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Ignored on an empty wheel, and out of range unless cyclic.
     */
    public void setCurrentItem(int index) {
        int n = count();
        if (n == 0) return;
        if (index < 0 || index >= n) {
            if (!cyclic) return;
            // Wraps into range; index -1 with 10 items gives ((-1 % 10) + 10) % 10 = 9, and 12
            // gives 2.
            index = ((index % n) + n) % n;
        }
        // Listeners hear only real changes, and only after currentItem holds the new value.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : changingListeners) l.onChanged(this, old, index);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        return (int) (TEXT_SIZE * 1.8f);
    }

    private void doScroll(float delta) {
        int n = count();
        if (n == 0) {
            offset = 0;
            return;
        }
        int h = itemHeight();
        offset += delta;
        // Whole rows moved, truncated toward zero; with row height 57 and offset 130, steps is 2
        // and offset keeps 16, and a positive offset moves to earlier items.
        int steps = (int) (offset / h);
        int pos = currentItem - steps;
        if (cyclic) {
            pos = ((pos % n) + n) % n;
        } else if (pos < 0) {
            // At the ends only the rows that exist are consumed; current item 1 with steps 2
            // clamps to item 0 and uses 1 step.
            steps = currentItem;
            pos = 0;
        } else if (pos >= n) {
            steps = currentItem - n + 1;
            pos = n - 1;
        }
        offset -= steps * h;
        setCurrentItem(pos);
        // Without wrap, leftover drag past the first or last item is dropped so the wheel cannot
        // be pulled beyond its ends.
        if (!cyclic && ((pos == 0 && offset > 0) || (pos == n - 1 && offset < 0))) offset = 0;
        invalidate();
    }

    /** Rolls the rows to rest on the nearest item. */
    private void justify() {
        if (Math.abs(offset) < 1) {
            offset = 0;
            invalidate();
            return;
        }
        int h = itemHeight();
        // Past half a row it rolls on to the next row, otherwise back; with row height 57, offset
        // 40 gives target 17, offset 20 gives -20, and offset -40 gives -17.
        int target = (int) (Math.abs(offset) > h / 2f ? (offset > 0 ? h - offset : -h - offset) : -offset);
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, target, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            // A finished fling or snap calls justify, which starts a short snap or, when offset is
            // already under one pixel, ends the cycle.
            if (scroller.isFinished()) justify();
            else postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        detector.onTouchEvent(event);
        int action = event.getAction();
        // The detector runs first, so a fling begun by this ACTION_UP leaves the scroller busy and
        // is not replaced by a snap.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 80dp wide and five rows tall plus padding, within the limits the parent
        // allows.
        int w = resolveSize((int) (80 * getResources().getDisplayMetrics().density), widthMeasureSpec);
        int h = resolveSize(itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        int h = itemHeight();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        canvas.drawLine(0, cy - h / 2f, getWidth(), cy - h / 2f, paint);
        canvas.drawLine(0, cy + h / 2f, getWidth(), cy + h / 2f, paint);
        if (n == 0) return;
        paint.setTextSize(TEXT_SIZE);
        float base = -(paint.ascent() + paint.descent()) / 2f;
        // Rows needed to cover half the height, plus one for rows partly shown while offset is
        // nonzero; a height of 285 with rows of 57 gives 3, so seven rows are drawn.
        int half = (int) (getHeight() / 2f / h) + 1;
        for (int i = -half; i <= half; i++) {
            int idx = currentItem + i;
            if (cyclic) idx = ((idx % n) + n) % n;
            else if (idx < 0 || idx >= n) continue;
            String text = adapter.getItem(idx);
            if (text == null) continue;
            float y = cy + i * h + offset;
            paint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            canvas.drawText(text, cx, y + base, paint);
        }
    }
}
