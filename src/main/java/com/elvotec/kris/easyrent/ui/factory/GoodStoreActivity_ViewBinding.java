/*
 * Looks up the activity's three required views by id, assigns them to its fields, and clears them
 * again in unbind. The one-argument constructor searches from the window's decor view, so the
 * content view must already be set. A second unbind finds target null and throws.
 */
package com.elvotec.kris.easyrent.ui.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodStoreActivity_ViewBinding implements Unbinder {
  private GoodStoreActivity target;

  @UiThread
  public GoodStoreActivity_ViewBinding(GoodStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodStoreActivity_ViewBinding(GoodStoreActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GoTopRecylerView.class);
    target.goTopImg = Utils.findRequiredViewAsType(source, R.id.go_top_img, "field 'goTopImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodStoreActivity target = this.target;
    // Clearing target right after this check makes any later unbind fail fast instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.goTopImg = null;
  }
}
