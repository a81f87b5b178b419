/*
 * Wires GoodsOperationActivity's tab layout and pager fields to views in its layout; no click
 * handlers are bound. unbind clears both fields and throws if it is called a second time.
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

public class GoodsOperationActivity_ViewBinding implements Unbinder {
    private GoodsOperationActivity target;

    @UiThread
    public GoodsOperationActivity_ViewBinding(GoodsOperationActivity target) {
        // Uses the activity's decor view as the root, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsOperationActivity_ViewBinding(GoodsOperationActivity target, View source) {
        this.target = target;

        // These lookups throw IllegalStateException naming the field if the layout lacks either
        // id.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tab'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsOperationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.viewPager = null;
    }
}
