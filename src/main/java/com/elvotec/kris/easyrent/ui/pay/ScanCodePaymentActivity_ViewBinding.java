/*
 * Connects ScanCodePaymentActivity's view fields and its onClick method to the views of its
 * layout, and releases them again. The constructor resolves each id under the source view and
 * casts it to the field's type. The five clickable views also get a listener that forwards to
 * target.onClick, and each of them is kept in its own field. unbind clears the target first, then
 * nulls all fifteen view fields and detaches the five listeners.
 */
package com.elvotec.kris.easyrent.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.jmessage.view.ZiXingView;

public class ScanCodePaymentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the bindings as cleared.
   */
  private ScanCodePaymentActivity target;

  private View view2131296375;

  private View view2131297582;

  private View view2131296861;

  private View view2131297285;

  private View view2131296507;

  @UiThread
  public ScanCodePaymentActivity_ViewBinding(ScanCodePaymentActivity target) {
    // Resolves the views under the activity's decor view, so the layout must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodePaymentActivity_ViewBinding(final ScanCodePaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call and is used for views that take no
    // clicks. A missing id or a wrong type raises an exception quoting the field name.
    target.capturePreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'capturePreview'", SurfaceView.class);
    // For clickable views the view is found once and cast into the field, and the same reference
    // is stored for unbind.
    view = Utils.findRequiredView(source, R.id.authorize_return, "field 'authorizeReturn' and method 'onClick'");
    target.authorizeReturn = Utils.castView(view, R.id.authorize_return, "field 'authorizeReturn'", ImageView.class);
    view2131296375 = view;
    // DebouncingOnClickListener calls doClick instead of onClick. Every doClick here forwards the
    // tapped view, so the activity's switch can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_TV_center, "field 'commonTitleTVCenter' and method 'onClick'");
    target.commonTitleTVCenter = Utils.castView(view, R.id.common_title_TV_center, "field 'commonTitleTVCenter'", TextView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvScanResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'tvScanResult'", TextView.class);
    target.topMask = Utils.findRequiredViewAsType(source, R.id.top_mask, "field 'topMask'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.scan_hint, "field 'scanHint' and method 'onClick'");
    target.scanHint = Utils.castView(view, R.id.scan_hint, "field 'scanHint'", TextView.class);
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_light, "field 'ivLight' and method 'onClick'");
    target.ivLight = Utils.castView(view, R.id.iv_light, "field 'ivLight'", TextView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomMask = Utils.findRequiredViewAsType(source, R.id.bottom_mask, "field 'bottomMask'", RelativeLayout.class);
    target.leftMask = Utils.findRequiredViewAsType(source, R.id.left_mask, "field 'leftMask'", ImageView.class);
    target.rightMask = Utils.findRequiredViewAsType(source, R.id.right_mask, "field 'rightMask'", ImageView.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
    target.scanImage = Utils.findRequiredViewAsType(source, R.id.scan_image, "field 'scanImage'", ZiXingView.class);
    target.captureCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'captureCropView'", RelativeLayout.class);
    target.captureContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'captureContainer'", RelativeLayout.class);
    // The same pattern applies to the payment code link, the last of the five clickable views.
    view = Utils.findRequiredView(source, R.id.tv_qrcode, "field 'tvQrCode' and method 'onClick'");
    target.tvQrCode = Utils.castView(view, R.id.tv_qrcode, "field 'tvQrCode'", TextView.class);
    view2131297582 = view;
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
    ScanCodePaymentActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.capturePreview = null;
    target.authorizeReturn = null;
    target.commonTitleTVCenter = null;
    target.tvScanResult = null;
    target.topMask = null;
    target.scanHint = null;
    target.ivLight = null;
    target.bottomMask = null;
    target.leftMask = null;
    target.rightMask = null;
    target.captureScanLine = null;
    target.scanImage = null;
    target.captureCropView = null;
    target.captureContainer = null;
    target.tvQrCode = null;

    // Each listener is removed before its reference is dropped, so afterwards the views keep no
    // reference to the activity through these listeners.
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
  }
}
