/*
 * Assigns LikeFragment's refresh layout, grid and go-top image from a given root view by id, and
 * sets those three fields back to null on unbind, which may run only once.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeFragment_ViewBinding implements Unbinder {
  private LikeFragment target;

  @UiThread
  public LikeFragment_ViewBinding(LikeFragment target, View source) {
    this.target = target;

    // Each required lookup fails at once if its id is missing under source or the view has a
    // different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GoTopRecylerView.class);
    target.goTopImg = Utils.findRequiredViewAsType(source, R.id.go_top_img, "field 'goTopImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeFragment target = this.target;
    // target is cleared first, so a second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.goTopImg = null;
  }
}
