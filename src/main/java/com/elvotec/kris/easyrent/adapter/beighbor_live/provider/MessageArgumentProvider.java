/*
 * Draws comment message rows in message_item_argument: a background tint from the unread flag, the
 * sender's avatar, and the title, time, nickname and content text. Unlike the friend-request row,
 * it takes no listener and sets no click handlers.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live.provider;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseItemProvider;
import com.elvotec.kris.easyrent.adapter.beighbor_live.holder.MessageMultipleEntity;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;

/**
 * 评论消息provider
 */

public class MessageArgumentProvider extends BaseItemProvider<MessageMultipleEntity, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, MessageMultipleEntity data, int position) {
        ImageView img_avatar = helper.itemView.findViewById(R.id.img_avatar);

        // Setting both colors keeps a recycled row from showing a stale unread tint.
        if (data.unread) {//未读消息
            helper.itemView.setBackgroundColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.orange_unread));
        } else {//已读消息
            helper.itemView.setBackgroundColor(Color.WHITE);
        }

        ImageloaderUtil.loadDefaultNetImage(img_avatar.getContext(), data.avatar, img_avatar);//头像

        // Field and view names do not line up: title goes into tv_content, and content goes into
        // tv_reference.
        helper.setText(R.id.tv_content, data.title)//
                .setText(R.id.tv_publish_time, data.time)//
                .setText(R.id.tv_username, data.nickname)//
                .setText(R.id.tv_reference, data.content);
    }

    @Override
    public int viewType() {
        return MessageMultipleEntity.TYPE_ARGUMENT;
    }

    @Override
    public int layout() {
        return R.layout.message_item_argument;
    }
}
