/*
 * Recycler adapter for lists that mix row kinds. A subclass maps each item to a view type and
 * registers one provider per type. The adapter looks up that provider to inflate the row, bind it
 * and, where no adapter-level listener is set, handle its taps and long presses. finishInitialize
 * must run before the first row is created.
 */
package com.elvotec.kris.easyrent.adapter.base;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A list with several row kinds: each item's view type picks the BaseItemProvider that gives the
 * layout, binds the row and, when the adapter has no item click listeners, handles its taps.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    /**
     * Null until finishInitialize runs; creating or binding a row before then fails.
     */
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * Subclasses call this at the end of their constructor, once registerItemProvider can run.
     */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    /**
     * Must return a view type that a registered provider reports; otherwise creating the row
     * throws ItemProviderException.
     */
    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(getData().get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, provider(viewType).layout());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(final V helper, final T item) {
        final BaseItemProvider<T, V> provider = provider(helper.getItemViewType());
        // These fields are set again on each bind, so the provider sees this adapter's context and
        // its current list.
        provider.mContext = mContext;
        provider.mData = getData();
        // Skips header rows to turn the row's position into a data index: with one header, layout
        // position 3 becomes data index 2.
        final int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        // Adapter-level listeners take precedence, and the provider's handlers are wired only when
        // none is set. Each bind replaces the earlier listener, so the item and position are those
        // of the latest binding.
        if (getOnItemClickListener() == null) {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.onClick(helper, item, position);
                }
            });
        }
        if (getOnItemLongClickListener() == null) {
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return provider.onLongClick(helper, item, position);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private BaseItemProvider<T, V> provider(int viewType) {
        // A missing key gives null from the SparseArray, which is turned into an error that names
        // the view type.
        BaseItemProvider p = mProviderDelegate.getItemProviders().get(viewType);
        if (p == null) {
            throw new ItemProviderException("ViewType: " + viewType + " has no provider");
        }
        return p;
    }
}
