/*
 * Butter Knife binding for NowDiscountActivity. The constructor looks up the four required views
 * under the source view and writes them into the activity's fields. It also routes clicks on the
 * homepage_search view through a debouncing listener to onViewClicked. unbind nulls those fields,
 * detaches the listener, and may run only once.
 */
package com.elvotec.kris.easyrent.ui.factory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class NowDiscountActivity_ViewBinding implements Unbinder {
  private NowDiscountActivity target;

  /**
   * Holds the clicked view so that unbind can remove its listener.
   */
  private View view2131296742;

  @UiThread
  public NowDiscountActivity_ViewBinding(NowDiscountActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NowDiscountActivity_ViewBinding(final NowDiscountActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.homepage_tab_viewpager, "field 'viewPager'", ViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tabHomeName = Utils.findRequiredViewAsType(source, R.id.tab_name, "field 'tabHomeName'", TextView.class);
    target.tabLine = Utils.findRequiredView(source, R.id.tab_line, "field 'tabLine'");
    view = Utils.findRequiredView(source, R.id.homepage_search, "method 'onViewClicked'");
    view2131296742 = view;
    // DebouncingOnClickListener drops a second click that arrives while the first one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NowDiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.viewPager = null;
    target.mRecyclerView = null;
    target.tabHomeName = null;
    target.tabLine = null;

    view2131296742.setOnClickListener(null);
    view2131296742 = null;
  }
}
