/*
 * Connects ActivityDetailActivity's annotated fields and click handler to the views in its layout,
 * and undoes that on unbind. The constructor finds each view by id, casts it to the field's type
 * and assigns it. Seven clickable views get a debouncing listener that forwards to target.onClick,
 * and each is kept in a private field so unbind can detach it later. unbind may run once only: it
 * clears target, nulls every bound field and removes each stored listener.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class ActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null here means the bindings have already been released.
   */
  private ActivityDetailActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners. The names are not read
   * anywhere else.
   */
  private View view2131296860;

  private View view2131296781;

  private View view2131296997;

  private View view2131297552;

  private View view2131297554;

  private View view2131297498;

  private View view2131297527;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout. This
   * works only after setContentView has run.
   */
  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast to the field type when a field
    // exists, stored, and then given a listener.
    View view;
    // findRequiredView throws if the id is not found under source, and puts the description string
    // in its message.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    view2131296860 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, then
    // forwards to onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable are found and cast in one step and need no stored reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_activity, "field 'imgActivity' and method 'onClick'");
    target.imgActivity = Utils.castView(view, R.id.img_activity, "field 'imgActivity'", ImageView.class);
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'tvActivityType'", TextView.class);
    target.imgPublish = Utils.findRequiredViewAsType(source, R.id.img_publish, "field 'imgPublish'", ImageView.class);
    target.tvPublishName = Utils.findRequiredViewAsType(source, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvActivityAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_address, "field 'tvActivityAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_phone, "field 'tvActivityPhone' and method 'onClick'");
    target.tvActivityPhone = Utils.castView(view, R.id.tv_activity_phone, "field 'tvActivityPhone'", TextView.class);
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvActivityContent'", TextView.class);
    target.tvActivityCategory = Utils.findRequiredViewAsType(source, R.id.tv_activity_category, "field 'tvActivityCategory'", TextView.class);
    target.tvContactPerson = Utils.findRequiredViewAsType(source, R.id.tv_contact_person, "field 'tvContactPerson'", TextView.class);
    target.tvActivityCost = Utils.findRequiredViewAsType(source, R.id.tv_activity_cost, "field 'tvActivityCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_person_phone, "field 'tvContactPersonPhone' and method 'onClick'");
    target.tvContactPersonPhone = Utils.castView(view, R.id.tv_contact_person_phone, "field 'tvContactPersonPhone'", TextView.class);
    view2131297527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_interst and tv_join have no matching field on the activity, so they are looked up only to
    // attach a click listener.
    view = Utils.findRequiredView(source, R.id.tv_interst, "method 'onClick'");
    view2131297552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onClick'");
    view2131297554 = view;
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
    ActivityDetailActivity target = this.target;
    // A second call fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivLeftBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.titleRl = null;
    target.llRight = null;
    target.imgActivity = null;
    target.tvActivityName = null;
    target.tvActivityType = null;
    target.imgPublish = null;
    target.tvPublishName = null;
    target.tvActivityTime = null;
    target.tvActivityAddress = null;
    target.tvActivityPhone = null;
    target.tvActivityContent = null;
    target.tvActivityCategory = null;
    target.tvContactPerson = null;
    target.tvActivityCost = null;
    target.tvContactPersonPhone = null;

    // Removing each listener stops the views from holding the activity through it.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297527.setOnClickListener(null);
    view2131297527 = null;
    view2131297552.setOnClickListener(null);
    view2131297552 = null;
    view2131297554.setOnClickListener(null);
    view2131297554 = null;
  }
}
