/*
 * Binds the fragment's views and click handlers from an inflated root view, then undoes both in a
 * single teardown call. The constructor looks up each id under the given source view, casts it to
 * the field's declared type and stores it straight into the fragment's package-visible fields.
 * Nine clickable views also get a listener that forwards to the fragment's single onViewClicked
 * handler. Those views are also kept in this object's own fields so unbind can detach their
 * listeners later. The fragment must not use these fields before construction or after unbind, and
 * unbind may run only once.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elvotec.kris.easyrent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class BusinessFirstTwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and checked there so that a second unbind is
   * detected.
   */
  private BusinessFirstTwoFragment target;

  /**
   * The clickable views are kept here only so unbind can clear their listeners; the fragment keeps
   * its own references only for the three select containers.
   */
  private View selectLlTwoView;

  private View selectLlThreeView;

  private View selectLlOneView;

  private View advOneView;

  private View advTwoView;

  private View advThreeView;

  private View advFourView;

  private View advFiveView;

  private View advSixView;

  @UiThread
  public BusinessFirstTwoFragment_ViewBinding(final BusinessFirstTwoFragment target, View source) {
    this.target = target;

    // Reused scratch holder for each view that needs both a cast and a click listener.
    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.homepage_banner, "field 'banner'", Banner.class);
    target.headRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'headRecyclerView'", RecyclerView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.homepage_tab_viewpager, "field 'viewPager'", ViewPager.class);
    target.selectTextTopOne = Utils.findRequiredViewAsType(source, R.id.select_text_top_one, "field 'selectTextTopOne'", TextView.class);
    target.selectTextBottomOne = Utils.findRequiredViewAsType(source, R.id.select_text_bottom_one, "field 'selectTextBottomOne'", SuperTextView.class);
    // The description text is only used in the exception thrown when no view with this id exists
    // under source.
    view = Utils.findRequiredView(source, R.id.select_ll_one, "field 'selectLlOne' and method 'onViewClicked'");
    // castView checks the view found above against LinearLayout, so a layout that uses another
    // type for this id fails here at bind time rather than on first use.
    target.selectLlOne = Utils.castView(view, R.id.select_ll_one, "field 'selectLlOne'", LinearLayout.class);
    selectLlOneView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same handler, which has to tell the views apart by the id of
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.selectTextTopTwo = Utils.findRequiredViewAsType(source, R.id.select_text_top_two, "field 'selectTextTopTwo'", TextView.class);
    target.selectTextBottomTwo = Utils.findRequiredViewAsType(source, R.id.select_text_bottom_two, "field 'selectTextBottomTwo'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.select_ll_two, "field 'selectLlTwo' and method 'onViewClicked'");
    target.selectLlTwo = Utils.castView(view, R.id.select_ll_two, "field 'selectLlTwo'", LinearLayout.class);
    selectLlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectTextTopThree = Utils.findRequiredViewAsType(source, R.id.select_text_top_three, "field 'selectTextTopThree'", TextView.class);
    target.selectTextBottomThree = Utils.findRequiredViewAsType(source, R.id.select_text_bottom_three, "field 'selectTextBottomThree'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.select_ll_three, "field 'selectLlThree' and method 'onViewClicked'");
    target.selectLlThree = Utils.castView(view, R.id.select_ll_three, "field 'selectLlThree'", LinearLayout.class);
    selectLlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The advertisement images are bound for display only; clicks are taken on the adv_one to
    // adv_six containers below.
    target.advTwoImg1 = Utils.findRequiredViewAsType(source, R.id.adv_two_img1, "field 'advTwoImg1'", RoundedImageView.class);
    target.advTwoImg2 = Utils.findRequiredViewAsType(source, R.id.adv_two_img2, "field 'advTwoImg2'", RoundedImageView.class);
    target.advThreeImg1 = Utils.findRequiredViewAsType(source, R.id.adv_three_img1, "field 'advThreeImg1'", RoundedImageView.class);
    target.advThreeImg2 = Utils.findRequiredViewAsType(source, R.id.adv_three_img2, "field 'advThreeImg2'", RoundedImageView.class);
    target.advFourImg = Utils.findRequiredViewAsType(source, R.id.adv_four_img, "field 'advFourImg'", RoundedImageView.class);
    target.advFiveImg = Utils.findRequiredViewAsType(source, R.id.adv_five_img, "field 'advFiveImg'", RoundedImageView.class);
    target.advSixImg = Utils.findRequiredViewAsType(source, R.id.adv_six_img, "field 'advSixImg'", RoundedImageView.class);
    // adv_one is bound only for its click; unlike the other advertisement blocks it has no image
    // field in the fragment.
    view = Utils.findRequiredView(source, R.id.adv_one, "method 'onViewClicked'");
    advOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_two, "method 'onViewClicked'");
    advTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_three, "method 'onViewClicked'");
    advThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_four, "method 'onViewClicked'");
    advFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_five, "method 'onViewClicked'");
    advFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_six, "method 'onViewClicked'");
    advSixView = view;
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
    // Copies the target into a local and clears the field before any other work, so a repeated
    // call hits the exception below instead of clearing views twice.
    BusinessFirstTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it holding views from a destroyed layout.
    target.refreshLayout = null;
    target.banner = null;
    target.headRecyclerView = null;
    target.appBar = null;
    target.viewPager = null;
    target.selectTextTopOne = null;
    target.selectTextBottomOne = null;
    target.selectLlOne = null;
    target.selectTextTopTwo = null;
    target.selectTextBottomTwo = null;
    target.selectLlTwo = null;
    target.selectTextTopThree = null;
    target.selectTextBottomThree = null;
    target.selectLlThree = null;
    target.advTwoImg1 = null;
    target.advTwoImg2 = null;
    target.advThreeImg1 = null;
    target.advThreeImg2 = null;
    target.advFourImg = null;
    target.advFiveImg = null;
    target.advSixImg = null;

    // Each listener holds the fragment, so removing it from the view breaks that reference; the
    // view field is then cleared as well.
    selectLlOneView.setOnClickListener(null);
    selectLlOneView = null;
    selectLlTwoView.setOnClickListener(null);
    selectLlTwoView = null;
    selectLlThreeView.setOnClickListener(null);
    selectLlThreeView = null;
    advOneView.setOnClickListener(null);
    advOneView = null;
    advTwoView.setOnClickListener(null);
    advTwoView = null;
    advThreeView.setOnClickListener(null);
    advThreeView = null;
    advFourView.setOnClickListener(null);
    advFourView = null;
    advFiveView.setOnClickListener(null);
    advFiveView = null;
    advSixView.setOnClickListener(null);
    advSixView = null;
  }
}
