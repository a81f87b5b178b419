/*
 * Holds the view-type-to-provider table for one MultipleItemRvAdapter.
 */
package com.elvotec.kris.easyrent.adapter.base;

import android.util.SparseArray;

/**
 * The item providers of a MultipleItemRvAdapter, keyed by their view type.
 */
public class ProviderDelegate {

    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        if (provider == null) {
            throw new ItemProviderException("ItemProvider can not be null");
        }
        // Keyed by the provider's own viewType; a second provider with the same type replaces the
        // first.
        mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
