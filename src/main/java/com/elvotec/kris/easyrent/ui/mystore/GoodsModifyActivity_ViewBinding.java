/*
 * Wires GoodsModifyActivity's annotated fields to views in its layout and sends save button clicks
 * to onViewClicked; unbind undoes both. The one-argument constructor takes the activity's decor
 * view as the root, so setContentView must already have run. The save button is also held in
 * view2131297280 so unbind can detach its listener.
 */
package com.elvotec.kris.easyrent.ui.mystore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xw.lib.custom.view.BannerView;

public class GoodsModifyActivity_ViewBinding implements Unbinder {
    private GoodsModifyActivity target;

    private View view2131297280;

    @UiThread
    public GoodsModifyActivity_ViewBinding(GoodsModifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsModifyActivity_ViewBinding(final GoodsModifyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is missing
        // from the layout.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GoTopRecylerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.goTopImg = Utils.findRequiredViewAsType(source, R.id.go_top_img, "field 'goTopImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
        view2131297280 = view;
        // The debouncing listener ignores a click that comes right after another, so a double tap
        // does not start two commits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsModifyActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.goTopImg = null;
        target.saveBtn = null;

        // Detaching the listener stops the button from keeping a reference to the activity.
        view2131297280.setOnClickListener(null);
        view2131297280 = null;
    }
}
