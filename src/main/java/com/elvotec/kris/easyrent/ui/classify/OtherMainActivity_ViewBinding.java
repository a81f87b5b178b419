/*
 * Binds the bottom bar and pager fields of OtherMainActivity to views found by id, and clears
 * those fields again on unbind.
 */
package com.elvotec.kris.easyrent.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.view.BottomBar;
import com.elvotec.kris.easyrent.ui.view.CustomViewPager;

public class OtherMainActivity_ViewBinding implements Unbinder {
  private OtherMainActivity target;

  @UiThread
  public OtherMainActivity_ViewBinding(OtherMainActivity target) {
    // The activity form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherMainActivity_ViewBinding(OtherMainActivity target, View source) {
    this.target = target;

    // A view that is missing from the layout or of another type makes these lookups throw, with
    // the field named in the message.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherMainActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
    target.viewPager = null;
  }
}
