/*
 * Looks up the fragment's three view fields by id in the given root view and assigns them; each
 * view must exist with the stated type. unbind nulls the fields again. It may run only once per
 * instance, because it clears target and a second call throws IllegalStateException.
 */
package com.elvotec.kris.easyrent.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.ui.view.GoTopRecylerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessFirstFragment_ViewBinding implements Unbinder {
    private BusinessFirstFragment target;

    @UiThread
    public BusinessFirstFragment_ViewBinding(BusinessFirstFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GoTopRecylerView.class);
        target.goTopImg = Utils.findRequiredViewAsType(source, R.id.go_top_img, "field 'goTopImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessFirstFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.goTopImg = null;
    }
}
