/*
 * Extends the sticky-header adapter wrapper so that it also answers SectionIndexer queries by
 * forwarding each call unchanged to the wrapped adapter. The constructor casts that adapter to
 * SectionIndexer, so it throws ClassCastException unless the adapter implements that interface.
 */
package com.elvotec.kris.easyrent.jmessage.view.listview;

import android.content.Context;
import android.widget.SectionIndexer;

import com.elvotec.kris.easyrent.jmessage.adapter.StickyListHeadersAdapter;

class SectionIndexerAdapterWrapper extends AdapterWrapper implements SectionIndexer {
    SectionIndexer mSectionIndexerDelegate;

    SectionIndexerAdapterWrapper(Context context, StickyListHeadersAdapter adapter) {
        super(context, adapter);
        this.mSectionIndexerDelegate = (SectionIndexer) adapter;
    }

    public int getPositionForSection(int section) {
        return this.mSectionIndexerDelegate.getPositionForSection(section);
    }

    public int getSectionForPosition(int position) {
        return this.mSectionIndexerDelegate.getSectionForPosition(position);
    }

    public Object[] getSections() {
        return this.mSectionIndexerDelegate.getSections();
    }
}
