/*
 * Connects a LoginActivity to its layout: the constructor finds two text inputs and six clickable
 * views, stores the inputs on the activity, and sends every click to the activity's OnViewClick.
 * unbind undoes this by detaching the listeners and clearing the references. It works only once
 * per binding; a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a later unbind call detects that the bindings are already
   * cleared.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View viewLoginTv;

  private View viewNewUserTv;

  private View viewQqLogin;

  private View viewWeixinLogin;

  private View viewSinaLogin;

  private View viewForgetPasswordTv;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, so the activity's layout must already be set, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not an EditText makes the lookup fail, and the quoted text
    // names the field in the error.
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'OnViewClick'");
    viewLoginTv = view;
    // The debouncing listener ignores a repeat click that comes in too quickly, so a double tap
    // does not run OnViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six views share one handler, and the clicked view is passed along so the activity
        // can tell them apart by id.
        target.OnViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_user_tv, "method 'OnViewClick'");
    viewNewUserTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'OnViewClick'");
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_login, "method 'OnViewClick'");
    viewWeixinLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sina_login, "method 'OnViewClick'");
    viewSinaLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "method 'OnViewClick'");
    viewForgetPasswordTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local first, so the binding is marked cleared and the activity's
    // fields can still be reset.
    this.target = null;

    target.phone_et = null;
    target.password_et = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
    viewNewUserTv.setOnClickListener(null);
    viewNewUserTv = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewWeixinLogin.setOnClickListener(null);
    viewWeixinLogin = null;
    viewSinaLogin.setOnClickListener(null);
    viewSinaLogin = null;
    viewForgetPasswordTv.setOnClickListener(null);
    viewForgetPasswordTv = null;
  }
}
