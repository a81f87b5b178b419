/*
 * Wraps a StickyListHeadersAdapter in a BaseAdapter and forwards count, item, item id and row view
 * to it unchanged.
 */
package com.elvotec.kris.easyrent.jmessage.view.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvotec.kris.easyrent.jmessage.adapter.StickyListHeadersAdapter;

/**
 * Passes the list calls to the wrapped adapter.
 */
class AdapterWrapper extends BaseAdapter {
    /**
     * Package-visible; the wrapper adds no rows of its own, so every position maps one to one onto
     * the delegate's.
     */
    final StickyListHeadersAdapter mDelegate;
    final Context mContext;

    AdapterWrapper(Context context, StickyListHeadersAdapter delegate) {
        this.mContext = context;
        this.mDelegate = delegate;
    }

    @Override
    public int getCount() {
        return mDelegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mDelegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mDelegate.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView and parent are passed through, so view recycling is left to the delegate.
        return mDelegate.getView(position, convertView, parent);
    }
}
