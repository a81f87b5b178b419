/*
 * Binds BusinessVideoFragment's eight @BindView fields from its root view. It also wires four of
 * those views to the fragment's onClick. On unbind it sets all the fields to null, removes the
 * four click listeners and drops its own references to those views. Each clicked view's id decides
 * which branch of onClick runs.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.elvotec.kris.easyrent.R;

public class BusinessVideoFragment_ViewBinding implements Unbinder {
  private BusinessVideoFragment target;

  /**
   * Each of these four fields keeps one clickable view, so unbind can remove its listener. This
   * one holds iv_left_back.
   */
  private View view2131296860;

  private View view2131296976;

  private View view2131296996;

  private View view2131296980;

  @UiThread
  public BusinessVideoFragment_ViewBinding(final BusinessVideoFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up first and cast second, because the same view fills the field, gets the
    // click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    view2131296860 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled. It then passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click binding are looked up and cast in a single step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_community_search, "field 'llCommunitySearch' and method 'onClick'");
    target.llCommunitySearch = Utils.castView(view, R.id.ll_community_search, "field 'llCommunitySearch'", LinearLayout.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish, "field 'llPublish' and method 'onClick'");
    target.llPublish = Utils.castView(view, R.id.ll_publish, "field 'llPublish'", LinearLayout.class);
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forum, "field 'llForum' and method 'onClick'");
    target.llForum = Utils.castView(view, R.id.ll_forum, "field 'llForum'", LinearLayout.class);
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // refreshLayout is bound last. The fragment's reset checks it for null once unbind has cleared
    // it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessVideoFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvTitle = null;
    target.titleRl = null;
    target.recycler = null;
    target.llCommunitySearch = null;
    target.llPublish = null;
    target.llForum = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from calling into a fragment whose fields are now
    // null.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
  }
}
