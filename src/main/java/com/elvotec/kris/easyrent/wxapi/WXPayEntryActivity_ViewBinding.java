/*
 * Binds WXPayEntryActivity's annotated fields and click handler to its views. The constructor
 * looks up each id in a source view and casts it to the field's type; if a required view is
 * missing it fails and quotes the field's description. The two clickable views get debouncing
 * listeners that forward to target.onClick. unbind undoes all of this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.elvotec.kris.easyrent.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  /**
   * These views are kept so that unbind can detach the click listeners set here, because the
   * target's own fields are cleared on their own.
   */
  private View ivLeftBackView;
  private View backFinishView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // This form binds against the window's decor view, so the content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // One lookup, followed by a cast, serves both the field and its click listener.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    ivLeftBackView = view;
    // The debouncing listener drops clicks that come too quickly after the one before, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_finish, "field 'backFinishText' and method 'onClick'");
    target.backFinishText = Utils.castView(view, R.id.back_finish, "field 'backFinishText'", TextView.class);
    backFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.ivResult = null;
    target.tvTitle = null;
    target.backFinishText = null;
    target.titleRl = null;
    target.tvResult = null;

    // Removing the listeners stops the anonymous classes from still holding the activity.
    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;
    backFinishView.setOnClickListener(null);
    backFinishView = null;
  }
}
