/*
 * Connects PersonalPostListFragment's recycler, refresh layout and empty frame to the views found
 * under the inflated fragment view, and unbind sets all three back to null. findRequiredViewAsType
 * throws when an id is missing or has the wrong type. A second unbind throws because target is
 * cleared first.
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

public class PersonalPostListFragment_ViewBinding implements Unbinder {
  private PersonalPostListFragment target;

  @UiThread
  public PersonalPostListFragment_ViewBinding(PersonalPostListFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.frameEmptyview = Utils.findRequiredViewAsType(source, R.id.frame_emptyview, "field 'frameEmptyview'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPostListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.frameEmptyview = null;
  }
}
