/*
 * Draws solid divider strips of mItemSize pixels between RecyclerView items, in the divide_line
 * colour. getItemOffsets reserves that strip below each item in vertical mode, or to its right in
 * horizontal mode. onDraw then fills exactly that reserved strip for each attached child, inset by
 * mLinePadding on the cross axis. The constructor rejects any other orientation, so the else
 * branches always mean horizontal.
 */
package com.elvotec.kris.easyrent.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvotec.kris.easyrent.R;

public class DefaultDividerItemDecoration extends RecyclerView.ItemDecoration{

    private Paint mPaint;
    /**
     * Decides both the side where space is reserved and which draw routine runs.
     */
    private int  mOrientation = LinearLayoutManager.VERTICAL;
    /**
     * Divider thickness in pixels. The same value is used to reserve space and to draw, so the
     * strip always lands in the gap.
     */
    private int mItemSize = 1 ;
    private int mLinePadding = 0;//线距离左右两边的距离

    public DefaultDividerItemDecoration(Context context , int orientation) {
        this(context , orientation , 0);
    }

    public DefaultDividerItemDecoration(Context context , int orientation , int linePadding) {
        mOrientation = orientation;
        // The field is assigned before this check, but the exception aborts construction, so no
        // instance with an invalid orientation exists.
        if(orientation!= LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL ){
            throw new IllegalArgumentException("请传入正确的参数");
        }

        mLinePadding = linePadding;

        // One anti-aliased fill paint is reused by every drawRect call.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, R.color.divide_line));
        mPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * 分割线对应的区域会在 getItemOffsets() 里计算并设置，
     * 这里绘制只是填充位置即可
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(mOrientation == LinearLayoutManager.VERTICAL){
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // left and right are the same for every divider, so each strip spans the list's inner
        // width minus mLinePadding on both sides. For example, width 1080 with no padding and
        // mLinePadding 30 gives a strip from 30 to 1050.
        final int left = parent.getPaddingLeft() + mLinePadding;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - mLinePadding;

        //循环填充操作（循环次数 == 条目view的数量）
        final int childCount = parent.getChildCount();
        // Only attached children are visited, so dividers exist only for laid-out items. The last
        // visible item gets one too, matching the offset it was given.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            //条目view距离RecyclerView之间的距离
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //条目view的顶部坐标
            final int top = child.getBottom() + params.bottomMargin;
            //条目view的底部坐标
            final int bottom = top + mItemSize;
            //根据以上4个值之接调用 canvas.drawRect(left,top,right,bottom,paint) 绘制即可
            c.drawRect(left,top,right,bottom,mPaint);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        //上下偏移
        final int top = parent.getPaddingTop() + mLinePadding;
        //parent.getMeasuredHeight() == RecyclerView的高度
        //parent.getPaddingBottom() == RecyclerView的padding
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom() - mLinePadding;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            //条目view距离RecyclerView之间的距离
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts just past the child's right margin, where the reserved right offset
            // begins. It ends mItemSize later.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mItemSize;

            c.drawRect(left, top, right, bottom, mPaint);
        }
    }


    /**
     * 设置分割线的位置，往哪个方向，空出多大的纬度
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 上 下 左 右
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every item, including the last one, gets mItemSize of space below it; nothing is
            // added on the other sides.
            outRect.set(0,0,0,mItemSize);
        } else {
            outRect.set(0,0,mItemSize,0);
        }
    }
}
