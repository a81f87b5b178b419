/*
 * Connects a PhoneBindingActivity to its layout. Four views are found by id under a root and
 * assigned to the activity's banner, phone_et, next_tv and get_verification_code_tv fields. The
 * last two also get debounced click listeners that pass the clicked view to target.OnClickView.
 * Those two views are kept here so unbind can remove their listeners. unbind sets all four
 * activity fields to null and throws IllegalStateException if called twice.
 */
package com.elvotec.kris.easyrent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.xw.lib.custom.view.BannerView;

public class PhoneBindingActivity_ViewBinding implements Unbinder {
  private PhoneBindingActivity target;

  private View nextTvView;

  private View getVerificationCodeTvView;

  @UiThread
  public PhoneBindingActivity_ViewBinding(PhoneBindingActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBindingActivity_ViewBinding(final PhoneBindingActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    // Found once with findRequiredView and then cast, because the same view serves both as a field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'OnClickView'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listened views share this handler, which has to branch on the view's id.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBindingActivity target = this.target;
    // Copied to a local and checked before being set to null, so a repeated call fails here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.phone_et = null;
    target.next_tv = null;
    target.get_verification_code_tv = null;

    // Removing the listeners ends the anonymous listeners' hold on the activity.
    nextTvView.setOnClickListener(null);
    nextTvView = null;
    getVerificationCodeTvView.setOnClickListener(null);
    getVerificationCodeTvView = null;
  }
}
