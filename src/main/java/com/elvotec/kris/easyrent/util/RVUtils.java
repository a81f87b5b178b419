/*
 * Attaches a layout manager to a RecyclerView: a vertical or horizontal list, a vertical or
 * horizontal grid with a given span count, or a vertical staggered grid. The three-argument
 * horizontal variant uses a private LinearLayoutManager subclass whose scrolling can be switched
 * off.
 */
package com.elvotec.kris.easyrent.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class RVUtils {

    public static void setLinearLayout(RecyclerView recyclerView, Context mContext) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Returns the manager so callers can query positions or scroll it afterward.
     */
    public static LinearLayoutManager setLinearLayoutHORIZONTAL(RecyclerView recyclerView, Context mContext) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
return layoutManager;
    }
    public static void setLinearLayoutHORIZONTAL(RecyclerView recyclerView, Context mContext, boolean isScrollEnabled) {
      // Passing false makes the list refuse scrolling in either direction.
      CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        layoutManager.setScrollEnabled(isScrollEnabled);
        recyclerView.setLayoutManager(layoutManager);
    }
    public static void setGridLayout(RecyclerView recyclerView, Context mContext, int spanCount) {

        // spanCount is the number of columns, since this grid scrolls vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public static void setGridLayoutHORIZONTAL(RecyclerView recyclerView, Context mContext, int spanCount) {

        // Here spanCount is the number of rows, since this grid scrolls horizontally.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public static void setStaggeredGridLayout(RecyclerView recyclerView, int spanCount) {
        // Items keep their own heights and fill spanCount columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private static class CustomLinearLayoutManager extends LinearLayoutManager {

        /**
         * Defaults to true, so the manager scrolls like a plain LinearLayoutManager until told
         * otherwise.
         */
        private boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            // Both axes still defer to the parent's check, so enabling scrolling cannot turn on
            // the axis that the orientation rules out.
            return isScrollEnabled && super.canScrollVertically();
        }

        @Override
        public boolean canScrollHorizontally() {
            return isScrollEnabled && super.canScrollHorizontally();
        }
    }
}
