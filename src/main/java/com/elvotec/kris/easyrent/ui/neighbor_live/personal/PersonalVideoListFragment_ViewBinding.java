/*
 * Binds the fragment's recycler and refreshLayout fields to the views with ids recycler and
 * refresh_layout under source. unbind nulls both fields and clears target, so the view can be
 * released.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.elvotec.kris.easyrent.R;

public class PersonalVideoListFragment_ViewBinding implements Unbinder {
  private PersonalVideoListFragment target;

  @UiThread
  public PersonalVideoListFragment_ViewBinding(PersonalVideoListFragment target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes findRequiredViewAsType throw
    // IllegalStateException with the given field description.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalVideoListFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
  }
}
