/*
 * RecyclerView that keeps a running scroll offset. It shows a bound back-to-top ImageView once
 * that offset reaches a threshold, and smoothly scrolls to position 0 when the button is tapped.
 */
package com.elvotec.kris.easyrent.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class GoTopRecylerView extends RecyclerView {

    /**
     * Sum of every vertical dy passed to onScrolled, in pixels.
     */
    private int screenHeight = 0;//滚动的距离
    private ImageView goTopBtn;//返回顶部按钮

    public GoTopRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定返回顶部按钮
     */
    public void setScrollListener(ImageView goTopBtn) {

        this.goTopBtn = goTopBtn;
        this.goTopBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // The offset is accumulated before the null check, so it stays correct even if a button is
        // bound later.
        screenHeight += dy;
        if(goTopBtn == null){
            return;
        }
        // At an offset of 800 or more the button is shown; below that it is hidden again.
        if (screenHeight >= 800) {
            goTopBtn.setVisibility(VISIBLE);
        } else {
            goTopBtn.setVisibility(GONE);
        }
    }
}
