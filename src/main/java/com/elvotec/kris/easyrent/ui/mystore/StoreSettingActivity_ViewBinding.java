/*
 * Connects StoreSettingActivity's annotated fields and click handler to views from its layout, and
 * undoes that connection in unbind. The constructor looks up each view by id and casts it to the
 * field's type. For the three clickable ids, it also keeps the view so that unbind can later
 * remove its listener. unbind may run only once.
 */
package com.elvotec.kris.easyrent.ui.mystore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.xw.lib.custom.view.image.CircleImageView;

public class StoreSettingActivity_ViewBinding implements Unbinder {
  private StoreSettingActivity target;

  private View storeImgView;
  private View storeNameView;
  private View saveBtnView;

  @UiThread
  public StoreSettingActivity_ViewBinding(StoreSettingActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSettingActivity_ViewBinding(final StoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with an error built from this description,
    // which names the field and the method.
    view = Utils.findRequiredView(source, R.id.store_img, "field 'storeImg' and method 'onViewClicked'");
    target.storeImg = Utils.castView(view, R.id.store_img, "field 'storeImg'", CircleImageView.class);
    storeImgView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of rapid
    // taps reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_name, "field 'storeName' and method 'onViewClicked'");
    target.storeName = Utils.castView(view, R.id.store_name, "field 'storeName'", EditText.class);
    storeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // desc_edit has no click handler, so its view is not kept for unbind.
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.desc_edit, "field 'descEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSettingActivity target = this.target;
    // Clearing target first means a second call to unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeImg = null;
    target.storeName = null;
    target.descEdit = null;
    target.saveBtn = null;

    // Removing the listeners lets go of the anonymous listener objects, which hold references to
    // the activity.
    storeImgView.setOnClickListener(null);
    storeImgView = null;
    storeNameView.setOnClickListener(null);
    storeNameView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
