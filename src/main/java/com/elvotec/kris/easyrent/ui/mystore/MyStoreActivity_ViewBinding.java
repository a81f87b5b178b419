/*
 * Binds MyStoreActivity's view fields by id from a root view and sends clicks on four views to its
 * onViewClicked. unbind undoes both. The constructor fills the activity's fields and keeps the
 * four clickable views in this object. unbind may run only once; it clears those fields and
 * listeners so the activity and its views can be released.
 */
package com.elvotec.kris.easyrent.ui.mystore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xw.lib.custom.view.image.CircleImageView;

public class MyStoreActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private MyStoreActivity target;

    /**
     * Click targets kept only so unbind can detach their listeners: the shop name image, then
     * share_img, shop_setting and liji_text.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;

    @UiThread
    public MyStoreActivity_ViewBinding(MyStoreActivity target) {
        // The window's decor view is the search root, so any id in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyStoreActivity_ViewBinding(final MyStoreActivity target, View source) {
        this.target = target;

        // The shop name image is both a field and a click target. It is looked up once as a plain
        // View, then cast to CircleImageView for the field and given a listener; a missing id or a
        // wrong type throws.
        view = Utils.findRequiredView(source, R.id.shop_name_img, "field 'shopNameImg' and method 'onViewClicked'");
        target.shopNameImg = Utils.castView(view, R.id.shop_name_img, "field 'shopNameImg'", CircleImageView.class);
        // All four listeners forward to the same onViewClicked, which tells the views apart by id;
        // the debouncing base drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.big_head_img = Utils.findRequiredViewAsType(source, R.id.big_head_img, "field 'big_head_img'", ImageView.class);
        target.shopNameText = Utils.findRequiredViewAsType(source, R.id.shop_name_text, "field 'shopNameText'", TextView.class);
        target.shopLocation = Utils.findRequiredViewAsType(source, R.id.shop_location, "field 'shopLocation'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view2 = Utils.findRequiredView(source, R.id.share_img, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.shop_setting, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view4 = Utils.findRequiredView(source, R.id.liji_text, "method 'onViewClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStoreActivity target = this.target;
        // A second call throws here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopNameImg = null;
        target.big_head_img = null;
        target.shopNameText = null;
        target.shopLocation = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
