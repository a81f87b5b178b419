/*
 * Wraps the quick adapter so that subclasses bind a row by implementing getView. The library calls
 * convert for each bound item, and convert passes the holder and item on to getView unchanged.
 */
package com.elvotec.kris.easyrent.adapter.base;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * desc:<RecyclerView的通用适配器>
 */

public abstract class BaseRVAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder> {

    private List<T> datas;
    private Context context;

    /**
     * Runs once per bind with the row's holder and its data item. The position is not passed in.
     */
    public abstract void getView(BaseViewHolder helper, T item);

    public BaseRVAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.datas = data;
    }

    public BaseRVAdapter(int layoutResId, Context context, List<T> data) {
        super(layoutResId, data);
        this.context = context;
        this.datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        getView(helper,item);
    }

}
