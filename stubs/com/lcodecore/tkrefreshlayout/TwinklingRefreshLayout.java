// Stand-in for TwinklingRefreshLayout: holds its content, refreshes on a pull down and loads more on a pull up.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * This stub only translates its first child during a drag and shows the header or footer after
 * release, whereas TwinklingRefreshLayout pulls the header or footer into view during the drag
 * itself.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private View header;
    private View bottom;
    private boolean refreshing;
    private boolean loading;
    private boolean loadMoreEnable = true;
    private float downY;
    private int drag; // 1 pulling down, -1 pulling up

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View view) {
        header = place(header, view, Gravity.TOP);
    }

    public void setBottomView(View view) {
        bottom = place(bottom, view, Gravity.BOTTOM);
    }

    private View place(View old, View view, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        loadMoreEnable = enable;
    }

    /**
     * This stub hides the header at once, whereas TwinklingRefreshLayout animates it back out of
     * view.
     */
    public void finishRefreshing() {
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    public void finishLoadmore() {
        loading = false;
        if (bottom != null) bottom.setVisibility(GONE);
    }

    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private void checkDrag(MotionEvent ev) {
        if (drag != 0 || refreshing || loading || getChildCount() == 0) return;
        float dy = ev.getY() - downY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (dy > slop && !canScroll(getChildAt(0), -1)) drag = 1;
        else if (dy < -slop && loadMoreEnable && !canScroll(getChildAt(0), 1)) drag = -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev);
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (drag != 0) getChildAt(0).setTranslationY(drag * Math.max(0, drag * dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag == 0) return true;
                getChildAt(0).setTranslationY(0);
                boolean pulled = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && drag * dy / 2 > 50 * getResources().getDisplayMetrics().density;
                int d = drag;
                drag = 0;
                if (pulled && listener != null) {
                    if (d > 0) {
                        refreshing = true;
                        if (header != null) header.setVisibility(VISIBLE);
                        listener.onRefresh(this);
                    } else {
                        loading = true;
                        if (bottom != null) bottom.setVisibility(VISIBLE);
                        listener.onLoadMore(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
