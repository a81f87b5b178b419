/*
 * Binds YouVideoFragment's refresh layout, staggered grid and go-to-top image by id from the
 * inflated layout. unbind nulls the three fields, and a second call throws because the target
 * reference is already cleared.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YouVideoFragment_ViewBinding implements Unbinder {
  private YouVideoFragment target;

  @UiThread
  public YouVideoFragment_ViewBinding(YouVideoFragment target, View source) {
    this.target = target;

    // Each lookup also checks the view's class and fails with the field name if the id is missing
    // or has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GoTopRecylerView.class);
    target.goTopImg = Utils.findRequiredViewAsType(source, R.id.go_top_img, "field 'goTopImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouVideoFragment target = this.target;
    // The target reference doubles as the bound flag, so unbinding twice is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.goTopImg = null;
  }
}
