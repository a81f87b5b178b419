/*
 * Binds ProfitActivity's tab layout and ViewPager fields by id from a root view. unbind clears
 * them and throws if it is called a second time.
 */
package com.elvotec.kris.easyrent.ui.mystore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.elvotec.kris.easyrent.R;

public class ProfitActivity_ViewBinding implements Unbinder {
    private ProfitActivity target;

    @UiThread
    public ProfitActivity_ViewBinding(ProfitActivity target) {
        // The window's decor view is the search root for the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfitActivity_ViewBinding(ProfitActivity target, View source) {
        this.target = target;


        // Each lookup throws if the id is missing or the view is of the wrong class, so a layout
        // mismatch fails at binding time.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.viewPager = null;
    }
}
