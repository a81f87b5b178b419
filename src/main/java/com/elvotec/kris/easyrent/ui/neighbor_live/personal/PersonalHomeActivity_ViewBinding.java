/*
 * Connects PersonalHomeActivity's annotated fields to views found under a root view, and sends
 * clicks on the back icon, the fans count and the follow text to its onClick. The one-argument
 * constructor searches the window's decor view. The three View fields keep the clickable views so
 * that unbind can remove their listeners, and unbind nulls every field it set.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvotec.kris.easyrent.R;
import com.youth.banner.Banner;

public class PersonalHomeActivity_ViewBinding implements Unbinder {
  private PersonalHomeActivity target;

  /**
   * view2131296860, view2131297539 and view2131297544 hold the back icon, the fans count and the
   * follow text, the only views given click listeners here.
   */
  private View view2131296860;

  private View view2131297539;

  private View view2131297544;

  @UiThread
  public PersonalHomeActivity_ViewBinding(PersonalHomeActivity target) {
    // Uses the activity's whole window content as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHomeActivity_ViewBinding(final PersonalHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    view2131296860 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it forwards one to
    // target.onClick, so a double tap on follow does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvSignnature = Utils.findRequiredViewAsType(source, R.id.tv_signnature, "field 'tvSignnature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum' and method 'onClick'");
    target.tvFansNum = Utils.castView(view, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view2131297539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.advertisBanner = Utils.findRequiredViewAsType(source, R.id.advertis_banner, "field 'advertisBanner'", Banner.class);
    target.tayHomeTabView = Utils.findRequiredViewAsType(source, R.id.tay_home_tab_view, "field 'tayHomeTabView'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view2131297544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHomeActivity target = this.target;
    // target is cleared before the fields are, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvTitle = null;
    target.titleRl = null;
    target.imgAvatar = null;
    target.tvUsername = null;
    target.tvSignnature = null;
    target.tvFansNum = null;
    target.advertisBanner = null;
    target.tayHomeTabView = null;
    target.viewpager = null;
    target.tvFollow = null;

    // Removing the listeners drops their references to the activity held by these views.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131297539.setOnClickListener(null);
    view2131297539 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
  }
}
