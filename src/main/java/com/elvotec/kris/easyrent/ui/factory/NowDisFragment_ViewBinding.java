/*
 * Looks up the fragment's three required views inside the given root view and assigns them to its
 * fields, then nulls them again in unbind. This class has just the two-argument constructor, so a
 * root view must be passed in. A second unbind throws because target is already cleared.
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

public class NowDisFragment_ViewBinding implements Unbinder {
  private NowDisFragment target;

  @UiThread
  public NowDisFragment_ViewBinding(NowDisFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GoTopRecylerView.class);
    target.goTopImg = Utils.findRequiredViewAsType(source, R.id.go_top_img, "field 'goTopImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NowDisFragment target = this.target;
    // Nulling target right after this check makes a repeated unbind fail at once instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.goTopImg = null;
  }
}
