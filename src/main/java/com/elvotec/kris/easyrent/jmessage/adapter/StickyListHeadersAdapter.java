package com.elvotec.kris.easyrent.jmessage.adapter;

import android.widget.ListAdapter;

/**
 * A list adapter whose rows are grouped under headers.
 */
public interface StickyListHeadersAdapter extends ListAdapter {
}
