/*
 * Binds the views of MessageNotificationActivity from a root view, using the activity's window
 * when no root is given. It attaches a click listener to the back arrow that forwards to the
 * activity's onClick. Unbind nulls the fields, detaches that listener and may be called only once.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class MessageNotificationActivity_ViewBinding implements Unbinder {
  private MessageNotificationActivity target;

  /**
   * Kept after binding so unbind can remove the click listener from the same view.
   */
  private View ivLeftBackView;

  @UiThread
  public MessageNotificationActivity_ViewBinding(MessageNotificationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNotificationActivity_ViewBinding(final MessageNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the back arrow is missing, and the message names both the field and the onClick
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    ivLeftBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each lookup throws if its id is missing or the view has a different type.
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.tayHomeTabView = Utils.findRequiredViewAsType(source, R.id.tay_home_tab_view, "field 'tayHomeTabView'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotificationActivity target = this.target;
    // Calling unbind again throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.titleRl = null;
    target.tayHomeTabView = null;
    target.viewpager = null;
    target.tvTitle = null;

    // Removes the listener so the view no longer holds a reference to the activity through it.
    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;
  }
}
