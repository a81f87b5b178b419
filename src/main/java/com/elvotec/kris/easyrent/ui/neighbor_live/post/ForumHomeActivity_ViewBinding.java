/*
 * Links ForumHomeActivity's annotated fields to views found under a root view, and routes clicks
 * from three views to its onClick; unbind reverses this. The one-argument constructor uses the
 * window's decor view as the root. Every lookup is required, so a missing view or a view of the
 * wrong type fails with an exception that names the field or method. Views that only carry a click
 * listener are found but not stored on the activity, and this binding keeps each of them so unbind
 * can remove the listener.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.elvotec.kris.easyrent.R;
import com.youth.banner.Banner;

public class ForumHomeActivity_ViewBinding implements Unbinder {
    private ForumHomeActivity target;

    /**
     * These three fields hold the back button, the all-activities link and the more-posts link,
     * the views that received click listeners.
     */
    private View view2131296860;
    private View view2131297506;
    private View view2131297558;

    @UiThread
    public ForumHomeActivity_ViewBinding(ForumHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForumHomeActivity_ViewBinding(final ForumHomeActivity target, View source) {
        this.target = target;

        View view;
        // The back button serves as both a field and a click target, so it is cast into ivLeftBack
        // and also given a listener.
        view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
        target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
        view2131296860 = view;
        // The debouncing listener filters rapid repeat clicks, then passes the view on to onClick,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.advertisBanner = Utils.findRequiredViewAsType(source, R.id.advertis_banner, "field 'advertisBanner'", Banner.class);
        target.llHotActivity = Utils.findRequiredViewAsType(source, R.id.ll_hot_activity, "field 'llHotActivity'", LinearLayout.class);
        target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.rlForum = Utils.findRequiredViewAsType(source, R.id.rl_forum, "field 'rlForum'", RelativeLayout.class);
        // tv_all_activity and tv_more have no fields on the activity. They are looked up only to
        // attach listeners and are kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_all_activity, "method 'onClick'");
        view2131297506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
        view2131297558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumHomeActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the activity's view references.
        target.ivLeftBack = null;
        target.tvTitle = null;
        target.titleRl = null;
        target.advertisBanner = null;
        target.llHotActivity = null;
        target.llActivity = null;
        target.scrollview = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.rlForum = null;

        // Each listener is removed so the views no longer refer to this binding or to the
        // activity.
        view2131296860.setOnClickListener(null);
        view2131296860 = null;
        view2131297506.setOnClickListener(null);
        view2131297506 = null;
        view2131297558.setOnClickListener(null);
        view2131297558 = null;
    }
}
