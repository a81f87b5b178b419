/*
 * Spaces grid items through offsets only; nothing is drawn. Every item gets leftRight on its left
 * and topBottom on top. In vertical mode, the last item of each row also gets leftRight on its
 * right, and items in the final row get topBottom below. The RecyclerView must use a
 * GridLayoutManager, because getItemOffsets casts to it.
 */
package com.elvotec.kris.easyrent.ui.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private int topBottom;//上下间距
    private int leftRight;//左右间距

    public DividerGridItemDecoration( int leftRight,  int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int total = layoutManager.getItemCount();
        // Example with 3 spans: 7 items give yu = 1, so the final row holds only index 6. 6 items
        // give yu = 0, so indexes 3 to 5 form the final row.
        int yu = total % layoutManager.getSpanCount(); //最后一列是否完整的

        int index = parent.getChildAdapterPosition(view);
        //根据列表方向设置偏移
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // With 6 items and 3 spans, total - span - 1 is 2, so indexes 3, 4 and 5 get bottom
            // space. With 7 items, yu is 1, total - yu - 1 is 5, so only index 6 does.
            if (yu == 0 && index > total - layoutManager.getSpanCount() - 1) {  //满列的满足条件的向下边偏移
                outRect.bottom = topBottom;
            } else if (yu != 0 && index > total - yu - 1) {  //不满列的满足条件的向下边偏移
                outRect.bottom = topBottom;
            }
            // (index + 1) % span == 0 marks the last position of each row, e.g. indexes 2 and 5
            // with 3 spans.
            if ((index + 1) % layoutManager.getSpanCount() == 0) {  //满列的满足条件的向right边偏移
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
        } else {

            // Horizontal mode reuses the same index tests: the final group gets right space, and
            // each span-ending item gets bottom space.
            if (yu == 0 && index > total - layoutManager.getSpanCount() - 1) {  //满列的满足条件的向right
                outRect.right = leftRight;
            } else if (yu != 0 && index > total - yu - 1) {  //不满列的满足条件的向right
                outRect.right = leftRight;
            }
            if ((index + 1) % layoutManager.getSpanCount() == 0) {  //满列的满足条件的向按底边偏移
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
        }
    }
}
