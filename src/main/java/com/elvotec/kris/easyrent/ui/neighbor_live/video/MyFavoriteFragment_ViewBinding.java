/*
 * Attaches a MyFavoriteFragment to the views of an inflated layout and detaches it later. The
 * constructor looks up four views by id and stores them in the fragment's fields, and unbind sets
 * those fields back to null. The fragment creates this binding in onCreateView and calls unbind in
 * onDestroyView.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.elvotec.kris.easyrent.R;

public class MyFavoriteFragment_ViewBinding implements Unbinder {
  private MyFavoriteFragment target;

  @UiThread
  public MyFavoriteFragment_ViewBinding(MyFavoriteFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.frameEmptyview = Utils.findRequiredViewAsType(source, R.id.frame_emptyview, "field 'frameEmptyview'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvEmpty = null;
    target.frameEmptyview = null;
    target.refreshLayout = null;
  }
}
