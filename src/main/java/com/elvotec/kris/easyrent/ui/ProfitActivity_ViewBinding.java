/*
 * Connects a ProfitActivity to its layout. It finds three views by id and gives each a debounced
 * click listener that hands the clicked view to target.onViewClicked, where the view's id selects
 * the action. No activity fields are set; the three views are held here only so unbind can remove
 * the listeners. unbind may run once; a second call throws IllegalStateException.
 */
package com.elvotec.kris.easyrent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class ProfitActivity_ViewBinding implements Unbinder {
  private ProfitActivity target;

  private View ivLeftBackView;

  private View xyBankView;

  private View zxBankView;

  @UiThread
  public ProfitActivity_ViewBinding(ProfitActivity target) {
    // Uses the window decor view as the root, so setContentView must have run before this binder
    // is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitActivity_ViewBinding(final ProfitActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if iv_left_back is not in the layout, so a missing id fails at
    // bind time rather than on a later click.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "method 'onViewClicked'");
    ivLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler, and the switch there dispatches on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xy_bank, "method 'onViewClicked'");
    xyBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zx_bank, "method 'onViewClicked'");
    zxBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the target to null first makes any later unbind fail at the check above.
    this.target = null;

    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;
    xyBankView.setOnClickListener(null);
    xyBankView = null;
    zxBankView.setOnClickListener(null);
    zxBankView = null;
  }
}
