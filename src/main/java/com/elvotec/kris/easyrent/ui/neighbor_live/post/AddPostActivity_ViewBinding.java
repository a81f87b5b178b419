/*
 * Looks up AddPostActivity's views by id, stores them in its fields, and routes three clickable
 * views to its onClick; unbind undoes all of it. The constructor must run after the layout is set,
 * because the lookups start from the given root view and fail when an id is absent. unbind may run
 * only once.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class AddPostActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private AddPostActivity target;

  private View ivLeftBackView;
  private View llRightView;
  /**
   * Kept only so unbind can detach the click listeners; the activity has no field for
   * ll_activity_address, so this reference is its only handle.
   */
  private View llActivityAddressView;

  @UiThread
  public AddPostActivity_ViewBinding(AddPostActivity target) {
    // Uses the window's decor view as the root, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPostActivity_ViewBinding(final AddPostActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    ivLeftBackView = view;
    // The debouncing listener drops a click that comes right after another, then forwards the view
    // to onClick, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.editPostName = Utils.findRequiredViewAsType(source, R.id.edit_post_name, "field 'editPostName'", EditText.class);
    target.editPostContent = Utils.findRequiredViewAsType(source, R.id.edit_post_content, "field 'editPostContent'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvActivityAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_address, "field 'tvActivityAddress'", TextView.class);
    // Only a click handler is bound here; the activity keeps no field for this layout.
    view = Utils.findRequiredView(source, R.id.ll_activity_address, "method 'onClick'");
    llActivityAddressView = view;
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
    AddPostActivity target = this.target;
    // A second unbind fails at once instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llRight = null;
    target.titleRl = null;
    target.editPostName = null;
    target.editPostContent = null;
    target.recycler = null;
    target.tvActivityAddress = null;

    // The listeners are removed so the views no longer reference the activity through them.
    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    llActivityAddressView.setOnClickListener(null);
    llActivityAddressView = null;
  }
}
