/*
 * Binds InputAmountActivity's views and click handlers by resource id, and releases them in
 * unbind. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor finds each required view, assigns it to the matching field on the
 * target, and wires the back arrow and the confirm button to target.onClick through
 * DebouncingOnClickListener. References to those two clickable views stay in this object so unbind
 * can remove their listeners after nulling the target's view fields. A missing required view makes
 * the lookup fail during binding rather than leaving a null field.
 */
package com.elvotec.kris.easyrent.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elvotec.kris.easyrent.R;

public class InputAmountActivity_ViewBinding implements Unbinder {
  private InputAmountActivity target;

  /**
   * Back-arrow view, held so its listener can be cleared in unbind.
   */
  private View view7f09025c;

  /**
   * Confirm (tv_confirm) view, held so its listener can be cleared in unbind.
   */
  private View view7f0904f5;

  @UiThread
  public InputAmountActivity_ViewBinding(InputAmountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputAmountActivity_ViewBinding(final InputAmountActivity target, View source) {
    this.target = target;

    View view;
    // Fetched once as a View because it serves as both the ivLeftBack field and a click source;
    // the cast comes after.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    view7f09025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'editAmount'", EditText.class);
    target.editExtra = Utils.findRequiredViewAsType(source, R.id.edit_extra, "field 'editExtra'", EditText.class);
    // tv_confirm is bound only for clicks; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view7f0904f5 = view;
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
    InputAmountActivity target = this.target;
    // Calling unbind twice throws. Nulling target first is what marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvTitle = null;
    target.titleRl = null;
    target.tvUsername = null;
    target.imgAvatar = null;
    target.tvTips = null;
    target.editAmount = null;
    target.editExtra = null;

    // Listeners are removed so these views no longer call into the released activity.
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
    view7f0904f5.setOnClickListener(null);
    view7f0904f5 = null;
  }
}
