/*
 * Binds MyStoreDetailActivity's seven view fields from a root view and sends clicks on five views
 * to its onViewClicked. unbind reverses both. The constructor must run before the activity reads
 * any bound field. unbind may run only once, and afterwards the fields and listeners are null.
 */
package com.elvotec.kris.easyrent.ui.mystore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.xw.lib.custom.view.image.CircleImageView;

public class MyStoreDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared mark.
     */
    private MyStoreDetailActivity target;

    /**
     * The five click targets, in the order they are wired: shop_img, modify_btn, profit_ll,
     * select_goods_up_ll and goods_setting_ll. They are kept only so unbind can remove their
     * listeners.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    @UiThread
    public MyStoreDetailActivity_ViewBinding(MyStoreDetailActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's
        // content can be reached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyStoreDetailActivity_ViewBinding(final MyStoreDetailActivity target, View source) {
        this.target = target;

        // shop_img is needed both as the shopImg field and as a click target, so one lookup serves
        // both. The description string names both uses in the error raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.shop_img, "field 'shopImg' and method 'onViewClicked'");
        target.shopImg = Utils.castView(view, R.id.shop_img, "field 'shopImg'", CircleImageView.class);
        // Every listener calls the same onViewClicked, which switches on the view id; the
        // debouncing base drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields with no click handling are found and type-checked in a single call.
        target.shopNameText = Utils.findRequiredViewAsType(source, R.id.shop_name_text, "field 'shopNameText'", TextView.class);
        target.shopDescText = Utils.findRequiredViewAsType(source, R.id.shop_desc_text, "field 'shopDescText'", TextView.class);
        target.todayAmount = Utils.findRequiredViewAsType(source, R.id.today_amount, "field 'todayAmount'", TextView.class);
        target.todayNum = Utils.findRequiredViewAsType(source, R.id.today_num, "field 'todayNum'", TextView.class);
        target.allAmount = Utils.findRequiredViewAsType(source, R.id.all_amount, "field 'allAmount'", TextView.class);
        target.allNum = Utils.findRequiredViewAsType(source, R.id.all_num, "field 'allNum'", TextView.class);
        view2 = Utils.findRequiredView(source, R.id.modify_btn, "method 'onViewClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.profit_ll, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view4 = Utils.findRequiredView(source, R.id.select_goods_up_ll, "method 'onViewClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view5 = Utils.findRequiredView(source, R.id.goods_setting_ll, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStoreDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled makes a second unbind fail at the check
        // above.
        this.target = null;

        target.shopImg = null;
        target.shopNameText = null;
        target.shopDescText = null;
        target.todayAmount = null;
        target.todayNum = null;
        target.allAmount = null;
        target.allNum = null;

        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
