/*
 * Connects AddFriendActivity's fields to the views of its layout and routes taps on the back and
 * search views to the activity's onClick. The constructor looks up each required view by id under
 * a root view, checks its type, assigns it to the activity's field and attaches a click listener
 * that filters out rapid repeats. unbind clears those fields and listeners, and it may run only
 * once per binding.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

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

public class AddFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private AddFriendActivity target;

  /**
   * Kept so unbind can detach the back button's click listener.
   */
  private View view2131296860;

  /**
   * The search view is bound only for its click, and the activity has no field for it, so this
   * reference is the only one used to detach its listener.
   */
  private View view2131297591;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; castView then checks that the view is an
    // ImageView. The quoted text names the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    view2131296860 = view;
    // The debouncing listener drops clicks that come too soon after the previous one, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    // Looked up only as a click target; its listener calls the same onClick, which tells the two
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131297591 = view;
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
    AddFriendActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llRight = null;
    target.titleRl = null;
    target.recycler = null;
    target.editSearch = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131297591.setOnClickListener(null);
    view2131297591 = null;
  }
}
