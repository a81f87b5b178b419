/*
 * Draws system notification rows in message_item_notification with an unread tint and the title,
 * time and content text; it shows no avatar or name and handles no clicks.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live.provider;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseItemProvider;
import com.elvotec.kris.easyrent.adapter.beighbor_live.holder.MessageMultipleEntity;

/**
 * 系统通知provider
 */

public class MessageNotificationProvider extends BaseItemProvider<MessageMultipleEntity, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, MessageMultipleEntity data, int position) {
        // Both colors are set, so a recycled row never keeps the previous item's unread tint.
        if (data.unread) {//未读消息
            helper.itemView.setBackgroundColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.orange_unread));
        } else {//已读消息
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
        // As in the comment message row, title fills tv_content and content fills tv_reference.
        helper.setText(R.id.tv_content, data.title)//
                .setText(R.id.tv_publish_time, data.time)//
                .setText(R.id.tv_reference, data.content);
    }

    @Override
    public int viewType() {
        return MessageMultipleEntity.TYPE_NOTIFICATION;
    }

    @Override
    public int layout() {
        return R.layout.message_item_notification;
    }
}
