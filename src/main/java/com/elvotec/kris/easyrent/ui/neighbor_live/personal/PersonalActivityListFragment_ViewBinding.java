/*
 * Finds the fragment's list, refresh and empty views in the root passed in and assigns them to its
 * fields, throwing if any id is missing. unbind sets them back to null and fails if called twice.
 * The fragment creates this binding through ButterKnife.bind in onCreateView and releases it in
 * onDestroyView.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.elvotec.kris.easyrent.R;

public class PersonalActivityListFragment_ViewBinding implements Unbinder {
  private PersonalActivityListFragment target;

  @UiThread
  public PersonalActivityListFragment_ViewBinding(PersonalActivityListFragment target,
      View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.frameEmptyview = Utils.findRequiredViewAsType(source, R.id.frame_emptyview, "field 'frameEmptyview'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivityListFragment target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.frameEmptyview = null;
  }
}
