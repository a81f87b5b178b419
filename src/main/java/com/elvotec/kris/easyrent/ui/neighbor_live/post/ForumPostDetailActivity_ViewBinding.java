/*
 * Connects ForumPostDetailActivity's annotated fields to views found in its layout and forwards
 * clicks on the back arrow, the right-hand button and the comment button to its onClick. The
 * constructor does every lookup in one pass. unbind undoes this: it clears each view field on the
 * activity and removes the three click listeners, after which the binding cannot be used again.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.elvotec.kris.easyrent.R;

/**
 * ButterKnife.bind(activity) constructs this class, and the Unbinder it returns is this object.
 */
public class ForumPostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private ForumPostDetailActivity target;

  /**
   * Back arrow view, kept so unbind can remove its click listener.
   */
  private View view2131296860;

  /**
   * Right-hand button view, kept for the same reason.
   */
  private View view2131296997;

  /**
   * Comment send button. The activity has no field for it, so this reference is the only way
   * unbind reaches it.
   */
  private View view2131297523;

  @UiThread
  public ForumPostDetailActivity_ViewBinding(ForumPostDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole content set by
    // setContentView, which must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumPostDetailActivity_ViewBinding(final ForumPostDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout throws, and this description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_left_back, "field 'ivLeftBack' and method 'onClick'");
    target.ivLeftBack = Utils.castView(view, R.id.iv_left_back, "field 'ivLeftBack'", ImageView.class);
    view2131296860 = view;
    // The debouncing wrapper filters rapid repeat clicks, then passes the clicked view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType checks in one call that the view exists and has the given type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvPostContent = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tvPostContent'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.framePhoto = Utils.findRequiredViewAsType(source, R.id.frame_photo, "field 'framePhoto'", FrameLayout.class);
    // Bound for its click only; there is no matching field to fill.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    view2131297523 = view;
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
    ForumPostDetailActivity target = this.target;
    // A second unbind call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llRight = null;
    target.titleRl = null;
    target.editComment = null;
    target.rlBottom = null;
    target.imgAvatar = null;
    target.tvTime = null;
    target.tvUsername = null;
    target.tvPostName = null;
    target.tvPostContent = null;
    target.tvCommentNum = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.framePhoto = null;

    // Removing the listeners drops the handlers that refer back to the activity.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
  }
}
