package com.elvotec.kris.easyrent.ui.mystore;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvotec.kris.easyrent.TestSupport;


/** Steps the store and pay tests share. */
public final class Steps {
    private Steps() {
    }


    /** The shown view under root whose text is the given one. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    public static View dialogView() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Scrolls the list to its top, then to its end, so its last row is bound again, until it holds n rows. */
    public static void pageUntil(RecyclerView list, int n) {
        TestSupport.waitUntil(() -> {
            scroll(list, -1);
            scroll(list, 1);
            return list.getAdapter().getItemCount() == n;
        });
    }

    private static void scroll(RecyclerView list, int direction) {
        for (int i = 0; i < 50 && list.canScrollVertically(direction); i++) {
            list.scrollBy(0, direction * list.getHeight());
            TestSupport.idle();
        }
    }

    /** Scrolls the list to its top, then pulls its refresh layout down past the threshold. */
    public static void pullDown(View refresh, RecyclerView list) {
        scroll(list, -1);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 0, 0));
        for (int i = 1; i <= 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, refresh.getHeight() * i / 4f, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, refresh.getHeight(), 0));
        TestSupport.idle();
    }
}
