/*
 * A message list whose rows come from several providers, one per view type; each entity's
 * view_type picks the provider that inflates and binds its row. Notification, argument and
 * add-friend providers are registered, and the add-friend provider receives the caller's child
 * click listener.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.adapter.base.MultipleItemRvAdapter;
import com.elvotec.kris.easyrent.adapter.beighbor_live.holder.MessageMultipleEntity;
import com.elvotec.kris.easyrent.adapter.beighbor_live.provider.IChildItemClicklistener;
import com.elvotec.kris.easyrent.adapter.beighbor_live.provider.MessageAddFriendProvider;
import com.elvotec.kris.easyrent.adapter.beighbor_live.provider.MessageArgumentProvider;
import com.elvotec.kris.easyrent.adapter.beighbor_live.provider.MessageNotificationProvider;

import java.util.List;

/**
 * desc:<消息页面列表>
 */

public class MessageListAdapter extends MultipleItemRvAdapter<MessageMultipleEntity,BaseViewHolder> {
    private IChildItemClicklistener iChildItemClicklistener;

    public MessageListAdapter(@Nullable List<MessageMultipleEntity> data, IChildItemClicklistener iChildItemClicklistener) {
        super(data);
        // The listener is assigned before finishInitialize is called, because registerItemProvider
        // reads it when it builds the add-friend provider.
        this.iChildItemClicklistener = iChildItemClicklistener;
        finishInitialize();
    }

    @Override
    protected int getViewType(MessageMultipleEntity t) {
        return t.view_type;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MessageNotificationProvider());
        mProviderDelegate.registerProvider(new MessageArgumentProvider());
        mProviderDelegate.registerProvider(new MessageAddFriendProvider(iChildItemClicklistener));
    }
}
