/*
 * Shows each contact's name and phone number in a fixed row layout. The add button is registered
 * as a child click, so a tap on it reaches the item-child click listener that the caller sets on
 * the adapter, not the row click.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.MyContacts;

import java.util.List;

/**
 * desc:<邀请好友>
 */

public class AddFriendAdapter extends BaseQuickAdapter<MyContacts,BaseViewHolder> {

    public AddFriendAdapter(@Nullable List<MyContacts> data) {
        super(R.layout.list_item_add_friends, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContacts item) {
        helper.setText(R.id.tv_name,item.name)
                .setText(R.id.tv_phone,item.phone).addOnClickListener(R.id.tv_add);
    }
}
