/*
 * Binds VideoUploadActivity's views and click handlers by resource id, and releases them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each required view, stores it in the target's fields, and routes the back arrow and
 * confirm button to target.onClick through DebouncingOnClickListener. The two clickable views are
 * kept in fields so unbind can detach their listeners.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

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

import com.elvotec.kris.easyrent.R;

public class VideoUploadActivity_ViewBinding implements Unbinder {
  private VideoUploadActivity target;

  /**
   * Back-arrow view, kept so unbind can clear its listener.
   */
  private View view7f09025c;

  /**
   * Confirm (tv_sure) view, kept so unbind can clear its listener.
   */
  private View view7f09053f;

  @UiThread
  public VideoUploadActivity_ViewBinding(VideoUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoUploadActivity_ViewBinding(final VideoUploadActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View because it serves both as the ivLeftBack field and as a click
    // source; it is cast afterwards.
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
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.img_video_pre, "field 'mVideoView'", ImageView.class);
    // tv_sure is bound only for its click; it has no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view7f09053f = view;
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
    VideoUploadActivity target = this.target;
    // A second unbind throws. Clearing target first marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftBack = null;
    target.tvTitle = null;
    target.titleRl = null;
    target.editTitle = null;
    target.editContent = null;
    target.mVideoView = null;

    // Detaching the listeners stops clicks from reaching the released activity.
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
    view7f09053f.setOnClickListener(null);
    view7f09053f = null;
  }
}
