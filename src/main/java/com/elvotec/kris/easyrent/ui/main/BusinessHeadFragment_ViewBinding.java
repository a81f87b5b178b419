/*
 * Connects a BusinessHeadFragment to the views of its inflated layout through ButterKnife. The
 * constructor looks up each view by resource id, stores a typed reference in the matching fragment
 * field, and gives six of the views a click listener that forwards to the fragment's single
 * onClick(View). Those six views are also kept in this object's own fields so that unbind can
 * detach their listeners after it has cleared the fragment's references. The constructor runs once
 * the layout exists, and unbind may run only once after it.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class BusinessHeadFragment_ViewBinding implements Unbinder {
  private BusinessHeadFragment target;

  /**
   * Click targets are held here and not read back from the fragment, because unbind nulls the
   * fragment's fields before it removes the listeners; tabRootView has no fragment field at all.
   */
  private View homepageSearchView;
  private View homepageSearchGoodsView;
  private View homepageMessageView;
  private View homepageTabImgView;
  private View noDataView;
  private View tabRootView;

  @UiThread
  public BusinessHeadFragment_ViewBinding(final BusinessHeadFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id, and its message includes the
    // description string, so a layout without this view fails here and no field is left null.
    view = Utils.findRequiredView(source, R.id.homepage_search, "field 'homepageSearch' and method 'onClick'");
    // castView throws if the found view is not of the declared type, for example if
    // homepage_search were not an ImageView.
    target.homepageSearch = Utils.castView(view, R.id.homepage_search, "field 'homepageSearch'", ImageView.class);
    homepageSearchView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepage_search_goods, "field 'homepageSearchGoods' and method 'onClick'");
    target.homepageSearchGoods = Utils.castView(view, R.id.homepage_search_goods, "field 'homepageSearchGoods'", TextView.class);
    homepageSearchGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homepage_message, "field 'homepageMessage' and method 'onClick'");
    target.homepageMessage = Utils.castView(view, R.id.homepage_message, "field 'homepageMessage'", ImageView.class);
    homepageMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.homepage_tab_img, "field 'homepageTabImg' and method 'onClick'");
    target.homepageTabImg = Utils.castView(view, R.id.homepage_tab_img, "field 'homepageTabImg'", TextView.class);
    homepageTabImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.homepage_tab_viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.no_data, "field 'noData' and method 'onClick'");
    target.noData = Utils.castView(view, R.id.no_data, "field 'noData'", LinearLayout.class);
    noDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabHomeName = Utils.findRequiredViewAsType(source, R.id.tab_name, "field 'tabHomeName'", TextView.class);
    // tabLine is used as a plain View, so it needs no cast.
    target.tabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'tabLine'");
    // tab_root is bound for clicks only, and the fragment keeps no reference to it.
    view = Utils.findRequiredView(source, R.id.tab_root, "method 'onClick'");
    tabRootView = view;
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
    BusinessHeadFragment target = this.target;
    // A second unbind fails here with a clear message, before it can dereference listener fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment holds no references to views from a layout that has
    // been torn down.
    target.homepageSearch = null;
    target.homepageSearchGoods = null;
    target.homepageMessage = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.homepageTabImg = null;
    target.appBar = null;
    target.viewPager = null;
    target.noData = null;
    target.tabHomeName = null;
    target.tabLine = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops a view that
    // is still referenced elsewhere from keeping the fragment reachable or calling into it.
    homepageSearchView.setOnClickListener(null);
    homepageSearchView = null;
    homepageSearchGoodsView.setOnClickListener(null);
    homepageSearchGoodsView = null;
    homepageMessageView.setOnClickListener(null);
    homepageMessageView = null;
    homepageTabImgView.setOnClickListener(null);
    homepageTabImgView = null;
    noDataView.setOnClickListener(null);
    noDataView = null;
    tabRootView.setOnClickListener(null);
    tabRootView = null;
  }
}
