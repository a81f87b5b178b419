/*
 * Connects a LaunchActivity to its layout. It fills the activity's viewpager and indicator fields
 * by id and sends clicks on the countdown view to target.onClick, which takes no argument. unbind
 * clears both fields and the listener, and it may run only once.
 */
package com.elvotec.kris.easyrent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

import me.relex.circleindicator.CircleIndicator;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  /**
   * Not stored on the activity; held here only so unbind can remove its listener.
   */
  private View startCountdownProgressView;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and type-checks in one call. It throws if the id is missing or
    // if the view is not a ViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.launch_viewpager, "field 'viewpager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.launch_indicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.start_countdownProgressView, "method 'onClick'");
    startCountdownProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind throws here instead of reaching the listener field, which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.indicator = null;

    startCountdownProgressView.setOnClickListener(null);
    startCountdownProgressView = null;
  }
}
