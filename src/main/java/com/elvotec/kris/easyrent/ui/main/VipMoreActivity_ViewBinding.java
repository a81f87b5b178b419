package com.elvotec.kris.easyrent.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Assigns VipMoreActivity's view fields from views looked up by id under a root view, and routes
 * clicks on integral_back and search_text to the activity's onClick. The constructor fills the
 * fields and keeps the two clickable views so their listeners can be removed later. unbind nulls
 * target, the fields and the listeners, and can succeed only once: a second call finds target null
 * and throws IllegalStateException.
 */
public class VipMoreActivity_ViewBinding implements Unbinder {
  private VipMoreActivity target;

  private View view2131296809;

  private View view2131297314;

  @UiThread
  public VipMoreActivity_ViewBinding(VipMoreActivity target) {
    // The window's decor view is used as the root, so any id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipMoreActivity_ViewBinding(final VipMoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given type, and the message
    // names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GoTopRecylerView.class);
    target.goTopImg = Utils.findRequiredViewAsType(source, R.id.go_top_img, "field 'goTopImg'", ImageView.class);
    target.headRecyclerView = Utils.findRequiredViewAsType(source, R.id.headRecyclerView, "field 'headRecyclerView'", RecyclerView.class);
    target.vipSearch = Utils.findRequiredViewAsType(source, R.id.vip_search, "field 'vipSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.integral_back, "field 'integralBack' and method 'onClick'");
    target.integralBack = Utils.castView(view, R.id.integral_back, "field 'integralBack'", ImageView.class);
    // Kept so unbind can detach this listener.
    view2131296809 = view;
    // A debouncing listener drops a second click that arrives before the first one has been
    // handled, so one double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'onClick'");
    target.searchText = Utils.castView(view, R.id.search_text, "field 'searchText'", TextView.class);
    view2131297314 = view;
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
    VipMoreActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.goTopImg = null;
    target.headRecyclerView = null;
    target.vipSearch = null;
    target.integralBack = null;
    target.searchText = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
