package com.elvotec.kris.easyrent.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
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
