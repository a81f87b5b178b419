/*
 * Connects MyVideoActivity's annotated fields and its onClick method to views in the layout. The
 * two-argument constructor finds each view by id under source, casts it to its field's type and
 * stores it on the activity. It also routes clicks on the back and right buttons to onClick
 * through debouncing listeners. The one-argument form searches the window's decor view. unbind
 * undoes every step and may run only once.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class MyVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here means the bindings have already been released.
   */
  private MyVideoActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296860;

  private View view2131296997;

  @UiThread
  public MyVideoActivity_ViewBinding(MyVideoActivity target) {
    // The decor view contains the content view, so this works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoActivity_ViewBinding(final MyVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    view2131296860 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.tayHomeTabView = Utils.findRequiredViewAsType(source, R.id.tay_home_tab_view, "field 'tayHomeTabView'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.llRight = null;
    target.titleRl = null;
    target.tayHomeTabView = null;
    target.viewpager = null;

    // Clearing the listeners means these views no longer refer to the activity.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
