/*
 * Binds ReportActivity's back arrow, title, title bar, reason grid and text input from its layout,
 * and sends back and confirm clicks to its onClick. unbind clears those fields and both listeners,
 * and a second unbind call throws.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Back arrow view, kept so unbind can remove its listener.
   */
  private View view2131296860;

  /**
   * Confirm button view. The activity has no field for it, so unbind reaches it only through this
   * reference.
   */
  private View view2131297599;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Searches from the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    // Bound for its click only; if the view is missing, the call throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view2131297599 = view;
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
    ReportActivity target = this.target;
    // Stops the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvTitle = null;
    target.titleRl = null;
    target.recycler = null;
    target.editContent = null;

    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
  }
}
