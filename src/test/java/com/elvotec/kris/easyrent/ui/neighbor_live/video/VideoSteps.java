package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps the video, message and chat tests share: sign in, pull a list, long-press, rows. */
public final class VideoSteps {
    private VideoSteps() {
    }


    /** A finger drag on the view: down, then moves by dy (negative pulls up), then up. */
    public static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        touch(view, t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) {
            touch(view, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f);
        }
        touch(view, t, MotionEvent.ACTION_UP, x, y + dy);
        TestSupport.idle();
    }

    /** Drags the list to its end, then pulls up for the next page. */
    public static void loadMore(View refreshLayout, RecyclerView list) {
        for (int i = 0; i < 50 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight());
            TestSupport.idle();
        }
        pull(refreshLayout, -refreshLayout.getHeight() / 2);
    }

    /** Pulls up for the next page while that request fails; waits until the spinner ends. */
    public static void failedLoadMore(ViewGroup refreshLayout, RecyclerView list, String endpoint) {
        ShopState.failNext(endpoint);
        loadMore(refreshLayout, list);
        View spinner = refreshLayout.getChildAt(refreshLayout.getChildCount() - 1);
        TestSupport.waitUntil(() -> spinner.getVisibility() == View.GONE);
    }

    /** Runs the main looper one task at a time until the condition holds, e.g. an answer just handled. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    public static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, MotionEvent.ACTION_DOWN, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        touch(view, t, MotionEvent.ACTION_UP, 1, 1);
        TestSupport.idle();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps the shown TextView under root that reads text (rows without an id). */
    public static void tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            TestSupport.click(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The view of the first fragment of that type in the activity, nested ones included. */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment f = find(activity.getSupportFragmentManager(), type);
        return f == null ? null : f.getView();
    }

    public static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static Fragment find(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            Fragment found = type.isInstance(f) ? f : f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The laid-out row view of the list at the adapter position. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
