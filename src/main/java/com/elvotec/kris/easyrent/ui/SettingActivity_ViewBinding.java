/*
 * Wires SettingActivity's settings screen to ButterKnife: it stores the log-out TextView in the
 * activity and routes clicks on eight views to one OnClickView method. The constructor looks up
 * each view in turn and attaches a debouncing listener. It keeps each view in a field so unbind
 * can later detach those listeners and clear the activity's field. The one-argument form searches
 * the window's decor view, and unbind works only once.
 */
package com.elvotec.kris.easyrent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131297018;

  private View view2131296465;

  private View view2131296467;

  private View view2131296466;

  private View view2131296331;

  private View view2131296808;

  private View view2131296635;

  private View view2131296275;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before this runs, or
    // the first missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // log_out_tv is both a bound field and a click source, so one lookup serves both, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.log_out_tv, "field 'log_out_tv' and method 'OnClickView'");
    // castView checks that the found view is a TextView and throws if the layout gives it another
    // type.
    target.log_out_tv = Utils.castView(view, R.id.log_out_tv, "field 'log_out_tv'", TextView.class);
    view2131297018 = view;
    // Each listener is debounced, so a double tap on a row opens its screen or runs log-out once;
    // the activity has to tell rows apart inside OnClickView by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The remaining rows are bound for clicks only; the activity holds no field for them, so only
    // this class keeps a reference.
    view = Utils.findRequiredView(source, R.id.change_bind_ll, "method 'OnClickView'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pay_password_ll, "method 'OnClickView'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_ll, "method 'OnClickView'");
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_ll, "method 'OnClickView'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.instructions_ll, "method 'OnClickView'");
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_ll, "method 'OnClickView'");
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_ll, "method 'OnClickView'");
    view2131296275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guard against a second unbind: target is nulled on the first call, so a repeat throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only log_out_tv was assigned into the activity, so it is the only activity field to clear.
    target.log_out_tv = null;

    // Every stored view gets a null listener, which frees the anonymous listeners and with them
    // the activity reference they capture; each field is then nulled.
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296275.setOnClickListener(null);
    view2131296275 = null;
  }
}
