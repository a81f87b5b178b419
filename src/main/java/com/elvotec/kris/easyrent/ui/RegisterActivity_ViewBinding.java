/*
 * Connects a RegisterActivity to its layout. Eight views are found by id under a root and stored
 * in the activity's fields. Three of them, next_tv, get_verification_code_tv and agreement_tv,
 * also get debounced click listeners that pass the clicked view to target.OnClickView. Each lookup
 * throws if its id is missing, so the first absent view stops binding. unbind clears all eight
 * activity fields, removes the three listeners, and throws IllegalStateException on a second call.
 */
package com.elvotec.kris.easyrent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.xw.lib.custom.view.BannerView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as cleared.
   */
  private RegisterActivity target;

  private View nextTvView;

  private View getVerificationCodeTvView;

  private View agreementTvView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the full window content through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    // The field and the click binding share one lookup: the view is found once, cast to TextView
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'OnClickView'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verification_code_tv, "field 'get_verification_code_tv' and method 'OnClickView'");
    target.get_verification_code_tv = Utils.castView(view, R.id.get_verification_code_tv, "field 'get_verification_code_tv'", TextView.class);
    getVerificationCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // These three views only become fields. They get no listeners, so they have no binder field to
    // clear.
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    // The cast to CheckBox throws if the view with this id is of another type.
    target.agreement_confer_cb = Utils.findRequiredViewAsType(source, R.id.agreement_confer_cb, "field 'agreement_confer_cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreement_tv' and method 'OnClickView'");
    target.agreement_tv = Utils.castView(view, R.id.agreement_tv, "field 'agreement_tv'", TextView.class);
    agreementTvView = view;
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
    RegisterActivity target = this.target;
    // Stops a double unbind, which would otherwise use the view fields below after they were set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all eight fields releases the activity's references to the views, matching the
    // eight assignments in the constructor.
    target.banner = null;
    target.phone_et = null;
    target.next_tv = null;
    target.get_verification_code_tv = null;
    target.code_et = null;
    target.password_et = null;
    target.agreement_confer_cb = null;
    target.agreement_tv = null;

    // The listeners are removed before the views are dropped, so they no longer reference the
    // activity.
    nextTvView.setOnClickListener(null);
    nextTvView = null;
    getVerificationCodeTvView.setOnClickListener(null);
    getVerificationCodeTvView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
  }
}
