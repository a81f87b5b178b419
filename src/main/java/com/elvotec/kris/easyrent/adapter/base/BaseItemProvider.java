package com.elvotec.kris.easyrent.adapter.base;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Supplies one view type to a multi-type list: its layout, how an item is bound, and how taps on
 * it are handled.
 */
public abstract class BaseItemProvider<T,V extends BaseViewHolder>{

    /**
     * 上下文
     */
    public Context mContext;

    /**
     * 数据
     */
    public List<T> mData;


    /**
     * 填充真实的数据
     *
     * @param helper 自定义ViewHolder
     * @param item 数据项
     * @param position  位置
     */
    public abstract void convert(V helper, T item,int position);

    /**
     * 视图的layout_id
     *
     * @return
     */
    public abstract int layout();

    /**
     * This method is called when item view clicks.
     *
     * @param helper
     * @param item
     * @param position
     */
    public void onClick(V helper,T item, int position) {

    }

    /**
     * This method is called when item view long clicks.
     *
     * @param helper
     * @param item
     * @param position
     */
    public boolean onLongClick(V helper,T item, int position) {
        // False leaves the long click unconsumed, so other handlers may still react to it.
        return false;
    }

    /**
     * View type handled by this provider.
     *
     * @return viewType
     */
    public abstract int viewType();
}
