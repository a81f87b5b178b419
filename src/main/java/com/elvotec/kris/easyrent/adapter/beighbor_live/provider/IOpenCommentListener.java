package com.elvotec.kris.easyrent.adapter.beighbor_live.provider;

import android.view.View;

/**
 * 打开评论列表
 */
public interface IOpenCommentListener<T> {
    /**
     * 在项目中实现类点击评论的监听状态
     *
     * @param parentView 引用是哪个view
     * @param data       数据
     * @param position   位置
     */
    void openCommentListener(View parentView, T data, int position);
}
