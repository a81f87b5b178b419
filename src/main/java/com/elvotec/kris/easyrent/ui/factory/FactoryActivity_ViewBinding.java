/*
 * Connects FactoryActivity's annotated fields and its click handler to the inflated views. The
 * constructor looks up each required view by id, casts it and stores it into the activity field,
 * and for clickable ids installs a debouncing listener that forwards to onViewClicked. Clickable
 * views are also kept in private fields so unbind can detach their listeners. unbind may run only
 * once: it nulls the activity fields, removes the listeners and drops its own references, and a
 * second call throws IllegalStateException.
 */
package com.elvotec.kris.easyrent.ui.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.youth.banner.Banner;

public class FactoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private FactoryActivity target;

    /**
     * Clickable views kept only so unbind can clear their listeners; the three select_ll views
     * have no activity field at all.
     */
    private View homepageSearchView;
    private View homepageSearchGoodsView;
    private View homepageMessageView;
    private View goodImgView;
    private View storeImgView;

    private View selectLlOneView;
    private View selectLlTwoView;
    private View selectLlThreeView;

    @UiThread
    public FactoryActivity_ViewBinding(FactoryActivity target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FactoryActivity_ViewBinding(final FactoryActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming the field and method if the id is missing from the layout;
        // the description string is used only in that message.
        view = Utils.findRequiredView(source, R.id.homepage_search, "field 'homepageSearch' and method 'onViewClicked'");
        target.homepageSearch = Utils.castView(view, R.id.homepage_search, "field 'homepageSearch'", ImageView.class);
        homepageSearchView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.homepage_search_goods, "field 'homepageSearchGoods' and method 'onViewClicked'");
        target.homepageSearchGoods = Utils.castView(view, R.id.homepage_search_goods, "field 'homepageSearchGoods'", TextView.class);
        homepageSearchGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.homepage_message, "field 'homepageMessage' and method 'onViewClicked'");
        target.homepageMessage = Utils.castView(view, R.id.homepage_message, "field 'homepageMessage'", ImageView.class);
        homepageMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.banner = Utils.findRequiredViewAsType(source, R.id.factory_banner, "field 'banner'", Banner.class);
        target.classRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_RecyclerView, "field 'classRecyclerView'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.homepage_tab_viewpager, "field 'viewPager'", ViewPager.class);
        target.recyclerViewIndicator = Utils.findRequiredViewAsType(source, R.id.recyclerView_indicator, "field 'recyclerViewIndicator'", LinearLayout.class);
        // The scroll bar views are stored as plain View, since the activity uses only their width
        // and x position.
        target.scrollBarBg = Utils.findRequiredView(source, R.id.scrollBarBg, "field 'scrollBarBg'");
        target.scrollBar = Utils.findRequiredView(source, R.id.scrollBar, "field 'scrollBar'");
        view = Utils.findRequiredView(source, R.id.good_img, "field 'goodImg' and method 'onViewClicked'");
        target.goodImg = Utils.castView(view, R.id.good_img, "field 'goodImg'", ImageView.class);
        goodImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.store_img, "field 'storeImg' and method 'onViewClicked'");
        target.storeImg = Utils.castView(view, R.id.store_img, "field 'storeImg'", ImageView.class);
        storeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.selectTextTopOne = Utils.findRequiredViewAsType(source, R.id.select_text_top_one, "field 'selectTextTopOne'", TextView.class);
        target.selectTextBottomOne = Utils.findRequiredViewAsType(source, R.id.select_text_bottom_one, "field 'selectTextBottomOne'", TextView.class);
        target.selectTextTopTwo = Utils.findRequiredViewAsType(source, R.id.select_text_top_two, "field 'selectTextTopTwo'", TextView.class);
        target.selectTextBottomTwo = Utils.findRequiredViewAsType(source, R.id.select_text_bottom_two, "field 'selectTextBottomTwo'", TextView.class);
        target.selectTextTopThree = Utils.findRequiredViewAsType(source, R.id.select_text_top_three, "field 'selectTextTopThree'", TextView.class);
        target.selectTextBottomThree = Utils.findRequiredViewAsType(source, R.id.select_text_bottom_three, "field 'selectTextBottomThree'", TextView.class);
        // The tab containers have no field in the activity; only their click is bound here.
        view = Utils.findRequiredView(source, R.id.select_ll_one, "method 'onViewClicked'");
        selectLlOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_ll_two, "method 'onViewClicked'");
        selectLlTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_ll_three, "method 'onViewClicked'");
        selectLlThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FactoryActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw rather than repeat the
        // clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so code reaching them later sees null.
        target.homepageSearch = null;
        target.homepageSearchGoods = null;
        target.homepageMessage = null;
        target.banner = null;
        target.classRecyclerView = null;
        target.viewPager = null;
        target.recyclerViewIndicator = null;
        target.scrollBarBg = null;
        target.scrollBar = null;
        target.goodImg = null;
        target.storeImg = null;
        target.selectTextTopOne = null;
        target.selectTextBottomOne = null;
        target.selectTextTopTwo = null;
        target.selectTextBottomTwo = null;
        target.selectTextTopThree = null;
        target.selectTextBottomThree = null;

        // Listeners are removed before the references are dropped; otherwise each view would keep
        // its listener and, through it, the activity.
        homepageSearchView.setOnClickListener(null);
        homepageSearchView = null;
        homepageSearchGoodsView.setOnClickListener(null);
        homepageSearchGoodsView = null;
        homepageMessageView.setOnClickListener(null);
        homepageMessageView = null;
        goodImgView.setOnClickListener(null);
        goodImgView = null;
        storeImgView.setOnClickListener(null);
        storeImgView = null;
        selectLlOneView.setOnClickListener(null);
        selectLlOneView = null;
        selectLlTwoView.setOnClickListener(null);
        selectLlTwoView = null;
        selectLlThreeView.setOnClickListener(null);
        selectLlThreeView = null;
    }
}
