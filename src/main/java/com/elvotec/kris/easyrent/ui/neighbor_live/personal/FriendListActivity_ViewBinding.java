/*
 * Connects FriendListActivity's fields to the views of its layout and routes taps on the back view
 * and the right-hand view to the activity's onClick. Each required view is found by id under a
 * root view and type-checked before it is assigned. The two clicked views are also kept here so
 * unbind can remove their listeners. After unbind, the activity's fields and this object's
 * references are null, and a second unbind throws.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.elvotec.kris.easyrent.R;

public class FriendListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FriendListActivity target;

  /**
   * Back view kept so its listener can be removed in unbind.
   */
  private View view2131296860;

  /**
   * Right-hand view kept for the same reason; it also fills the activity's llRight field.
   */
  private View view2131296997;

  @UiThread
  public FriendListActivity_ViewBinding(FriendListActivity target) {
    // Uses the decor view as the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the layout lacks this id; castView then
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    view2131296860 = view;
    // The debouncing listener ignores clicks that arrive too close to the previous one before
    // calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The type check ensures the activity's refresh calls in init and loadFinish run on a
    // TwinklingRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.frameEmptyView = Utils.findRequiredViewAsType(source, R.id.frame_emptyview, "field 'frameEmptyView'", FrameLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendListActivity target = this.target;
    // Throws if unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.titleRl = null;
    target.frameEmptyView = null;
    target.tvEmpty = null;
    target.llRight = null;

    // Detaching the listeners drops the references from the views back to the activity.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
