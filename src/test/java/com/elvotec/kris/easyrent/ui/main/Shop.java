package com.elvotec.kris.easyrent.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.TestSupport;
import com.elvotec.kris.easyrent.stub.server.ShopState;
import com.elvotec.kris.easyrent.ui.MainActivity;
import com.elvotec.kris.easyrent.ui.WebViewActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** Steps the shop tests share: the home tab as the app opens it, fragments, rows, extra data. */
public final class Shop {
    private Shop() {
    }

    /** MainActivity as StartActivity opens it, once the home tab's categories have come. */
    public static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil(() -> find(main.getSupportFragmentManager(), BusinessOtherFragment.class) != null);
        return main;
    }

    /** The first fragment of the type under the manager, searched through child managers. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            if (f.getHost() != null) {
                T t = find(f.getChildFragmentManager(), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        return find(a.getSupportFragmentManager(), type);
    }

    public static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** Taps the shown row whose texts hold the text (not a header holding lists of its own). */
    public static void tapRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (TestSupport.texts(row).contains(text) && row.findViewById(R.id.recyclerView2) == null) {
                TestSupport.click(row);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + TestSupport.texts(rv));
    }

    /** Scrolls to the last row until the adapter holds the number of data rows. */
    public static void scrollUntil(RecyclerView rv, int headers, int rows) {
        TestSupport.waitUntil(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return rv.getAdapter().getItemCount() - headers == rows;
        });
        TestSupport.settle(600);
        assertEquals(rows, rv.getAdapter().getItemCount() - headers);
    }

    /**
     * The next request to the endpoint key fails while the list asks for its next page; scrolling
     * up and down again, as a user would, asks anew until the list holds the rows.
     */
    public static void pageOnPastAFailure(RecyclerView rv, int headers, int rows, String key) {
        TestSupport.settle(500);
        rv.setItemViewCacheSize(0); // a row scrolled back into view is bound again
        ShopState.failNext(key);
        int[] tries = {0};
        TestSupport.waitUntil(() -> {
            rv.scrollToPosition(tries[0]++ % 4 < 2 ? rv.getAdapter().getItemCount() - 1 : 0);
            return rv.getAdapter().getItemCount() - headers == rows;
        });
        TestSupport.settle(600);
        assertEquals(rows, rv.getAdapter().getItemCount() - headers);
    }

    /** Pulls the refresh layout down with the list at its top, as a user refreshes. */
    public static void pullDown(View refresh, RecyclerView rv) {
        rv.scrollToPosition(0);
        TestSupport.settle(300);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int y = 150; y <= 700; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 700, 0));
        TestSupport.idle();
    }

    /**
     * A list under root: its first page, a failed next page asked again up to the rows, the end;
     * then more rows in the stand-in, a pull to refresh, and paging again up to rowsAfter.
     */
    public static void pagesPastAFailureAndAfterARefresh(View root, int headers, int rows, String key, Runnable more, int rowsAfter) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() - headers == 10);
        pageOnPastAFailure(list, headers, rows, key);
        scrollUntil(list, headers, rows);
        more.run();
        pullDown(root.findViewById(R.id.refreshLayout), list);
        scrollUntil(list, headers, rowsAfter);
    }

    /** The URL the Activity opened last in the web page screen. */
    public static String web(Activity from) {
        Intent next = TestSupport.nextStarted(from);
        while (next != null && next.getComponent() == null) next = TestSupport.nextStarted(from); // permission requests
        assertEquals(String.valueOf(next), WebViewActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    /** Adds n goods to the stand-in, copies of goods 1 with the given field set. */
    public static void addGoods(int n, String field, int value) {
        for (int i = 0; i < n; i++) {
            JsonObject g = ShopState.list("goods").get(0).deepCopy();
            g.addProperty("goods_id", 100 + ShopState.list("goods").size());
            g.addProperty("goods_name", "加货" + i);
            g.addProperty("gc_id", 0);
            g.addProperty("lv_gift", "");
            g.addProperty(field, value);
            ShopState.db.getAsJsonArray("goods").add(g);
        }
    }

    public static void addClasses(int n, int parent) {
        for (int i = 0; i < n; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("gc_id", 9000 + ShopState.list("classes").size());
            c.addProperty("gc_parent_id", parent);
            c.addProperty("gc_name", "类" + i);
            c.addProperty("gc_img_url", "c.png");
            ShopState.db.getAsJsonArray("classes").add(c);
        }
    }
}
