/*
 * Butter Knife binding for FactoryOneFragment. The constructor finds the refresh layout, the
 * go-to-top grid and the image under the given root and writes them into the fragment's fields.
 * Utils throws if any of these views is missing or has the wrong type. unbind nulls the fields and
 * may run only once.
 */
package com.elvotec.kris.easyrent.ui.factory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FactoryOneFragment_ViewBinding implements Unbinder {
  private FactoryOneFragment target;

  @UiThread
  public FactoryOneFragment_ViewBinding(FactoryOneFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GoTopRecylerView.class);
    target.goTopImg = Utils.findRequiredViewAsType(source, R.id.go_top_img, "field 'goTopImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.goTopImg = null;
  }
}
