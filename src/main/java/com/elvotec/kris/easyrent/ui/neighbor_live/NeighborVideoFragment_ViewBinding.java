/*
 * Binds NeighborVideoFragment's view fields to views found by id in the inflated layout, and wires
 * the left title button to the fragment's onClick. The constructor must run after inflation.
 * unbind clears every field it set and detaches the click listener, and a second unbind throws, so
 * each binding must be unbound exactly once.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.elvotec.kris.easyrent.R;

public class NeighborVideoFragment_ViewBinding implements Unbinder {
  private NeighborVideoFragment target;

  /**
   * Keeps the back-button view so unbind can remove the listener added here.
   */
  private View view2131296860;

  @UiThread
  public NeighborVideoFragment_ViewBinding(final NeighborVideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout without
    // these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    view2131296860 = view;
    // The debouncing listener forwards each accepted click to the fragment's onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighborVideoFragment target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvTitle = null;
    target.titleRl = null;
    target.recycler = null;
    target.refreshLayout = null;

    view2131296860.setOnClickListener(null);
    view2131296860 = null;
  }
}
