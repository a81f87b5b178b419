/*
 * Binds the publish-activity screen to its layout using ButterKnife. The constructor looks up each
 * view by id and stores it in the matching field of the activity. Six of those views also get a
 * click listener that forwards to the activity's onClick, which switches on the view id. unbind
 * later nulls those fields, removes each listener and drops the reference to the activity. After
 * one unbind, a second call throws.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class AddActivityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private AddActivityActivity target;

  /**
   * These views are kept so unbind can remove their listeners. frame_add and tv_publish have no
   * field in the activity, so this class holds the only references to them.
   */
  private View ivLeftBackView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvAddressSelectView;
  private View frameAddView;
  private View tvPublishView;

  @UiThread
  public AddActivityActivity_ViewBinding(AddActivityActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActivityActivity_ViewBinding(final AddActivityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout and names the field and method
    // in its message. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    ivLeftBackView = view;
    // Each click is handed to target.onClick with the clicked view, and the switch there chooses
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.imgActivityPhoto = Utils.findRequiredViewAsType(source, R.id.img_activity_photo, "field 'imgActivityPhoto'", ImageView.class);
    target.editActivityName = Utils.findRequiredViewAsType(source, R.id.edit_activity_name, "field 'editActivityName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editActivityAddress = Utils.findRequiredViewAsType(source, R.id.edit_activity_address, "field 'editActivityAddress'", EditText.class);
    target.editActivityDetail = Utils.findRequiredViewAsType(source, R.id.edit_activity_detail, "field 'editActivityDetail'", EditText.class);
    target.editActivityPerson = Utils.findRequiredViewAsType(source, R.id.edit_activity_person, "field 'editActivityPerson'", EditText.class);
    target.editActivityPhone = Utils.findRequiredViewAsType(source, R.id.edit_activity_phone, "field 'editActivityPhone'", EditText.class);
    target.editMinCost = Utils.findRequiredViewAsType(source, R.id.edit_min_cost, "field 'editMinCost'", EditText.class);
    target.editMaxCost = Utils.findRequiredViewAsType(source, R.id.edit_max_cost, "field 'editMaxCost'", EditText.class);
    target.editActivityHotline = Utils.findRequiredViewAsType(source, R.id.edit_activity_hotline, "field 'editActivityHotline'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_address_select, "field 'tvAddressSelect' and method 'onClick'");
    target.tvAddressSelect = Utils.castView(view, R.id.tv_address_select, "field 'tvAddressSelect'", TextView.class);
    tvAddressSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-image frame and the publish button are bound only for clicks, so no activity field
    // is set for them.
    view = Utils.findRequiredView(source, R.id.frame_add, "method 'onClick'");
    frameAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    tvPublishView = view;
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
    AddActivityActivity target = this.target;
    // Clearing target first means any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvTitle = null;
    target.titleRl = null;
    target.imgActivityPhoto = null;
    target.editActivityName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.editActivityAddress = null;
    target.editActivityDetail = null;
    target.editActivityPerson = null;
    target.editActivityPhone = null;
    target.editMinCost = null;
    target.editMaxCost = null;
    target.editActivityHotline = null;
    target.spinner = null;
    target.tvAddressSelect = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvAddressSelectView.setOnClickListener(null);
    tvAddressSelectView = null;
    frameAddView.setOnClickListener(null);
    frameAddView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
