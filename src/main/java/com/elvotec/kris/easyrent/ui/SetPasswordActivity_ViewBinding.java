/*
 * Binds SetPasswordActivity's three input fields and sends clicks on the next and get-code views
 * to its OnClickView method, using ButterKnife's lookup helpers. The constructor does all lookups
 * and listener wiring at once, and unbind undoes them. Construction must come after the activity's
 * layout is in place, and unbind may run only once.
 */
package com.elvotec.kris.easyrent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Held only so unbind can detach the listener from next_tv; the same holds for the other view
   * field below.
   */
  private View view2131297111;

  private View view2131297548;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run;
    // findRequiredView throws if any required id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etSetPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_set_phone_number, "field 'etSetPhoneNumber'", EditText.class);
    target.etSetPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'etSetPwd'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'OnClickView'");
    view2131297111 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap calls OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "method 'OnClickView'");
    view2131297548 = view;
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
    SetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws, making unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSetPhoneNumber = null;
    target.etSetPwd = null;
    target.etSmsCode = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
    view2131297548.setOnClickListener(null);
    view2131297548 = null;
  }
}
