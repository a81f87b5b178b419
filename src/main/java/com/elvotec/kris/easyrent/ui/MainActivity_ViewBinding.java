/*
 * Copies MainActivity's layout views into its eight @BindView fields and clears them again. The
 * constructor looks up each id in a source view, by default the window's decor view, and stops
 * with an error if a view is missing or has another type. unbind nulls the same fields and the
 * target reference, so a second unbind throws IllegalStateException.
 */
package com.elvotec.kris.easyrent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.view.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the activity's window, so every view in the set layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The string names the field in the error that findRequiredViewAsType raises when the id is
    // absent or the view has the wrong class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.act_main_rg = Utils.findRequiredViewAsType(source, R.id.act_main_rg, "field 'act_main_rg'", RadioGroup.class);
    target.actMainRbHomepage = Utils.findRequiredViewAsType(source, R.id.act_main_rb_homepage, "field 'actMainRbHomepage'", RadioButton.class);
    target.actMainRbAccount = Utils.findRequiredViewAsType(source, R.id.act_main_rb_account, "field 'actMainRbAccount'", RadioButton.class);
    target.actMainTransation = Utils.findRequiredViewAsType(source, R.id.act_main_transation, "field 'actMainTransation'", RadioButton.class);
    target.actMainRbAll = Utils.findRequiredViewAsType(source, R.id.act_main_rb_all, "field 'actMainRbAll'", RadioButton.class);
    target.actMainRbCapital = Utils.findRequiredViewAsType(source, R.id.act_main_rb_capital, "field 'actMainRbCapital'", RadioButton.class);
    target.ad_ll = Utils.findRequiredViewAsType(source, R.id.ad_ll, "field 'ad_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes the null check above reject a second call.
    this.target = null;

    target.viewPager = null;
    target.act_main_rg = null;
    target.actMainRbHomepage = null;
    target.actMainRbAccount = null;
    target.actMainTransation = null;
    target.actMainRbAll = null;
    target.actMainRbCapital = null;
    target.ad_ll = null;
  }
}
