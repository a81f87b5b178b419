/*
 * Fills SellingFragment's three @BindView fields from its root view and sets them to null again on
 * unbind. It is the object that the fragment stores as its unbinder.
 */
package com.elvotec.kris.easyrent.ui.mystore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SellingFragment_ViewBinding implements Unbinder {
  private SellingFragment target;

  @UiThread
  public SellingFragment_ViewBinding(SellingFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type. The quoted field name appears in
    // the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GoTopRecylerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.goTopImg = Utils.findRequiredViewAsType(source, R.id.go_top_img, "field 'goTopImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellingFragment target = this.target;
    // The target is cleared first, so a second unbind fails here instead of writing to the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.goTopImg = null;
  }
}
