/*
 * Connects DiscountFragment's refresh layout, activity list and go-top image to views in the given
 * root by id, failing when a view is missing or has the wrong type; unbind clears those fields and
 * can run only once.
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

public class DiscountFragment_ViewBinding implements Unbinder {
  private DiscountFragment target;

  @UiThread
  public DiscountFragment_ViewBinding(DiscountFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GoTopRecylerView.class);
    target.goTopImg = Utils.findRequiredViewAsType(source, R.id.go_top_img, "field 'goTopImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the refreshLayout checks in the fragment's callbacks see null.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.goTopImg = null;
  }
}
