/*
 * Connects a LandlordActivity to its layout. The constructor finds nine views by resource id under
 * a root view. It stores two of them as TextView fields on the activity and gives all nine a
 * debounced click listener that passes the clicked view to target.OnClickView. Each of these views
 * is also kept in a field here so unbind can later remove its listener. unbind may run only once,
 * after the constructor; a second call throws IllegalStateException.
 */
package com.elvotec.kris.easyrent.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;

public class LandlordActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private LandlordActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the eight fields below follow
   * the same pattern.
   */
  private View nameTvView;

  private View releaseHouseTvView;

  private View goRenterTvView;

  private View myAppointmentLlView;

  private View earningsLlView;

  private View housingLlView;

  private View tenantLlView;

  private View workLlView;

  private View releaseHouseLlView;

  @UiThread
  public LandlordActivity_ViewBinding(LandlordActivity target) {
    // Uses the window's decor view as the search root, so the whole window content is searched;
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandlordActivity_ViewBinding(final LandlordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and this
    // description string goes into that exception's message.
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'name_tv' and method 'OnClickView'");
    // castView checks the found view against TextView before storing it, so name_tv is non-null
    // from here until unbind.
    target.name_tv = Utils.castView(view, R.id.name_tv, "field 'name_tv'", TextView.class);
    nameTvView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine views call this same handler, which has to tell them apart by the passed view,
        // for example by its id.
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_house_tv, "field 'release_house_tv' and method 'OnClickView'");
    target.release_house_tv = Utils.castView(view, R.id.release_house_tv, "field 'release_house_tv'", TextView.class);
    releaseHouseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The remaining seven views are not stored on the activity; they are only found and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.go_renter_tv, "method 'OnClickView'");
    goRenterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_appointment_ll, "method 'OnClickView'");
    myAppointmentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.earnings_ll, "method 'OnClickView'");
    earningsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.housing_ll, "method 'OnClickView'");
    housingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tenant_ll, "method 'OnClickView'");
    tenantLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_ll, "method 'OnClickView'");
    workLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_house_ll, "method 'OnClickView'");
    releaseHouseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the activity's fields can still be cleared after this.target is
    // set to null.
    LandlordActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two fields the constructor assigned on the activity are cleared; the other views
    // were never stored there.
    target.name_tv = null;
    target.release_house_tv = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view reference is released.
    nameTvView.setOnClickListener(null);
    nameTvView = null;
    releaseHouseTvView.setOnClickListener(null);
    releaseHouseTvView = null;
    goRenterTvView.setOnClickListener(null);
    goRenterTvView = null;
    myAppointmentLlView.setOnClickListener(null);
    myAppointmentLlView = null;
    earningsLlView.setOnClickListener(null);
    earningsLlView = null;
    housingLlView.setOnClickListener(null);
    housingLlView = null;
    tenantLlView.setOnClickListener(null);
    tenantLlView = null;
    workLlView.setOnClickListener(null);
    workLlView = null;
    releaseHouseLlView.setOnClickListener(null);
    releaseHouseLlView = null;
  }
}
