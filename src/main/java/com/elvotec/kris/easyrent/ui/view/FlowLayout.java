/*
 * Places children left to right and wraps them into rows. onMeasure measures each child, groups
 * children into rows by their margin-inclusive width, and stores each row and its height in
 * mLineViews and mLineHeight. onLayout reads only those lists, so it relies on a measure pass that
 * ran first. Rows are left-aligned, and each child sits at its row's top plus its own top margin.
 */
package com.elvotec.kris.easyrent.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays children left to right and starts a new row when the next one would exceed the inner width.
 * Children need MarginLayoutParams, which generateLayoutParams and generateDefaultLayoutParams
 * supply.
 */
public class FlowLayout extends ViewGroup {

    /**
     * 存储所有的View，按行记录
     */
    private List<List<View>> mLineViews = new ArrayList<>();

    /**
     * 记录每一行的高度
     */
    private List<Integer> mLineHeight = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The superclass sets a provisional size; setMeasuredDimension at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measure can run several times before layout. Clearing here keeps rows from being
        // appended twice.
        mLineViews.clear();
        mLineHeight.clear();

        //获取宽度的模式和尺寸
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        // The wrap limit is the inner width. For example, a spec of 1000 with padding 20 + 20
        // gives 960.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        // The rows are always recorded for onLayout. Size is derived from the children only in a
        // dimension that is not EXACTLY; otherwise the spec size stands.
        int width = 0;//宽度尺寸
        // height starts with the vertical padding and gains each finished row's height. width gets
        // its horizontal padding only in setMeasuredDimension.
        int height = getPaddingTop() + getPaddingBottom();//高度尺寸

        int lineWidth = 0;//每一行的宽度
        int lineHeight = 0;//每一行的高度

        //存储每一行所有的childView
        List<View> lineViews = new ArrayList<>();
        // With no children the loop never runs, so both lists stay empty. A non-EXACTLY size is
        // then just the padding.
        int cCount = getChildCount();

        //处理子view
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            //测量子view的尺寸
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            //得到layoutParams 计算子view实际占据的宽度和高度需要考虑margin
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //子view占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            //子view占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            //判断是否需要换行
            if (lineWidth + childWidth > widthSize) {
                //记录lineWidth/lineHeight
                width = Math.max(lineWidth, widthSize);
                // The finished row is stored and the current child opens the next row. A child
                // wider than the limit always ends up alone on its row. If it is the very first
                // child, an empty row of height 0 is stored before it.
                height += lineHeight;

                mLineHeight.add(lineHeight);
                mLineViews.add(lineViews);

                //重置view的集合
                lineViews = new ArrayList<>();
                lineViews.add(child);

                //重置行宽、行高
                lineWidth = childWidth;
                // The new row's width and height start from this child's margin-inclusive size.
                lineHeight = childHeight;
            } else {//未换行
                //累计行高
                lineHeight = Math.max(lineHeight, childHeight);
                lineViews.add(child);
                //累加行宽
                lineWidth += childWidth;
            }

            //记录最后一行
            if (i == cCount - 1) {
                // A row is otherwise stored only when a later child overflows it, so the last row
                // is stored here.
                mLineViews.add(lineViews);
                // Example with limit 960 and widths 400, 400, 300: 400 + 400 = 800 fits, but 800 +
                // 300 = 1100 overflows, so the third child starts row two.
                width = Math.max(lineWidth, width);
                height += lineHeight;
                mLineHeight.add(lineHeight);
            }
        }

        // EXACTLY keeps the spec size. Otherwise the size comes from the children: the widest row
        // plus horizontal padding, and the summed row heights.
        setMeasuredDimension(widthModel == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : width + getPaddingLeft() + getPaddingRight(),
                heightModel == MeasureSpec.EXACTLY ? heightSize : height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Rows and heights come from the latest onMeasure; the method's bounds arguments are not
        // used.
        int lineCount = mLineViews.size();
        int left1 = getPaddingLeft();
        int top1 = getPaddingTop();

        //遍历所有的view
        for (int i = 0; i < lineCount; i++) {
            //每一行高度
            int lineHeight = mLineHeight.get(i);

            //当前行的所有的view
            List<View> lineViews = mLineViews.get(i);
            //当前行的view数量
            int childCount = lineViews.size();

            //遍历当前行所有view
            for (int j = 0; j < childCount; j++) {
                View view = lineViews.get(j);

                MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
                //计算当前view的左上右下
                int lc = left1 + lp.leftMargin;
                // A shorter child is not centred in a taller row; it stays at the row top plus its
                // top margin.
                int tc = top1 + lp.topMargin;
                int rc = lc + view.getMeasuredWidth();
                int bc = tc + view.getMeasuredHeight();

                //当前view下一个viewleft
                left1 += view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

                view.layout(lc, tc, rc, bc);
            }

            //下一行的left重置
            left1 = getPaddingLeft();
            //下行的top偏移
            top1 += lineHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams. This override
        // gives XML children that type, with their margins read from attrs.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Children added in code without params get MarginLayoutParams too.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
