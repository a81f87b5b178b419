/*
 * A ListView that, when its height is not fixed by the parent, measures every row and sizes itself
 * to their total height plus dividers, so the whole list can sit inside another scrolling
 * container. It registers itself as its own scroll and touch listener in the constructor. Both
 * callbacks nudge the list by one pixel only when the adapter holds more than the row limit and
 * the stored touch action equals ACTION_MOVE. onScroll moves it up and onTouch moves it down.
 */
package com.elvotec.kris.easyrent.jmessage.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class NestedListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {
    /**
     * Serves both as the row-count threshold for the scroll nudges and as the upper bound on rows
     * measured in onMeasure.
     */
    private static final int MAXIMUM_LIST_ITEMS_VIEWABLE = 100000000;
    /**
     * One shared WRAP_CONTENT params object, attached to each ViewGroup row before it is measured,
     * because rows created with a null convertView may have no params yet.
     */
    private ViewGroup.LayoutParams mParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Starts at -1, which matches no MotionEvent action, so the ACTION_MOVE checks in onScroll and
     * onTouch fail until the field holds ACTION_MOVE.
     */
    private int listViewTouchAction = -1;

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
        setOnTouchListener(this);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Nudges only when the adapter holds more than MAXIMUM_LIST_ITEMS_VIEWABLE rows and the
        // touch action is ACTION_MOVE.
        if (getAdapter() != null && getAdapter().getCount() > MAXIMUM_LIST_ITEMS_VIEWABLE && this.listViewTouchAction == MotionEvent.ACTION_MOVE) {
            scrollBy(0, -1);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeight;
        // Run first so getMeasuredWidth, and getMeasuredHeight in the EXACTLY case, hold the
        // values ListView computed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // AT_MOST and UNSPECIFIED heights are recomputed from the rows.
        if (heightMode != MeasureSpec.EXACTLY) {
            newHeight = 0;
            ListAdapter listAdapter = getAdapter();
            if (!(listAdapter == null || listAdapter.isEmpty())) {
                int totalHeight = 0;
                int i;
                for (i = 0; i < listAdapter.getCount() && i < MAXIMUM_LIST_ITEMS_VIEWABLE; i++) {
                    // Passing null as convertView builds a fresh row on every measure pass; the
                    // row is only measured, never added to the list.
                    View mView = listAdapter.getView(i, null, this);
                    if (mView instanceof ViewGroup) {
                        mView.setLayoutParams(this.mParams);
                    }
                    mView.measure(widthMeasureSpec, heightMeasureSpec);
                    totalHeight += mView.getMeasuredHeight();
                }
                // i is the number of rows measured, and one divider is counted per row. For
                // example, 3 rows of 40 px with 1 px dividers give 120 + 3 = 123.
                newHeight = totalHeight + (getDividerHeight() * i);
            }
            // With AT_MOST, a content height above the limit keeps the limit
            if (heightMode != MeasureSpec.AT_MOST || newHeight <= heightSize) {
                heightSize = newHeight;
            }
        } else {
            heightSize = getMeasuredHeight();
        }
        // The width always stays as ListView measured it; only the height is replaced.
        setMeasuredDimension(getMeasuredWidth(), heightSize);
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (getAdapter() != null && getAdapter().getCount() > MAXIMUM_LIST_ITEMS_VIEWABLE && this.listViewTouchAction == MotionEvent.ACTION_MOVE) {
            scrollBy(0, 1);
        }
        // Returning false leaves the event to ListView's own touch handling.
        return false;
    }
}
