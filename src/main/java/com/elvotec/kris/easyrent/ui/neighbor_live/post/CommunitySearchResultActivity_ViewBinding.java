/*
 * Links CommunitySearchResultActivity's annotated fields to views found under a root view, and
 * routes back-button clicks to the activity's onClick; unbind undoes both. The one-argument
 * constructor uses the activity window's decor view as the root. Each lookup is required, so a
 * missing view or a view of the wrong type fails with an exception that names the field.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.elvotec.kris.easyrent.R;

public class CommunitySearchResultActivity_ViewBinding implements Unbinder {
    private CommunitySearchResultActivity target;

    /**
     * Holds the back-button view so unbind can remove the listener set on it.
     */
    private View view2131296860;

    @UiThread
    public CommunitySearchResultActivity_ViewBinding(CommunitySearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunitySearchResultActivity_ViewBinding(final CommunitySearchResultActivity target, View source) {
        this.target = target;

        View view;
        // The back button is found once and used twice: it is cast into the ivLeftBack field and
        // also given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
        target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
        view2131296860 = view;
        // The debouncing listener filters rapid repeat clicks before passing the view on to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.frameEmptyview = Utils.findRequiredViewAsType(source, R.id.frame_emptyview, "field 'frameEmptyview'", FrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunitySearchResultActivity target = this.target;
        // target is cleared on the first call, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the view references held by the activity.
        target.ivLeftBack = null;
        target.tvTitle = null;
        target.titleRl = null;
        target.recycler = null;
        target.frameEmptyview = null;
        target.refreshLayout = null;

        // Removing the listener drops the view's reference to this binding and, through it, to the
        // activity.
        view2131296860.setOnClickListener(null);
        view2131296860 = null;
    }
}
