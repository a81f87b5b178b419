/*
 * Draws friend-request message rows in message_item_addfriend: it shows the title, tints the
 * background by read state, and forwards taps on the add button to an IChildItemClicklistener with
 * the row position. Its viewType() must match the view_type that entities carry for this row kind.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live.provider;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseItemProvider;
import com.elvotec.kris.easyrent.adapter.beighbor_live.holder.MessageMultipleEntity;

/**
 * 好友添加消息provider
 */

public class MessageAddFriendProvider extends BaseItemProvider<MessageMultipleEntity, BaseViewHolder> {

    /**
     * 子item点击监听
     */
    private IChildItemClicklistener iChildItemClicklistener;

    public MessageAddFriendProvider(IChildItemClicklistener iChildItemClicklistener) {
        this.iChildItemClicklistener = iChildItemClicklistener;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageMultipleEntity data, final int position) {
        // The title goes into tv_content; this row shows no other message fields.
        helper.setText(R.id.tv_content, data.title);

        // Both colors are set because a recycled row would otherwise keep the last item's unread
        // tint.
        if (data.unread) {//未读消息
            helper.itemView.setBackgroundColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.orange_unread));
        } else {//已读消息
            helper.itemView.setBackgroundColor(Color.WHITE);
        }

        //添加
        helper.itemView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iChildItemClicklistener != null) {
                    // The callback's type is meant to match the message type.
                    iChildItemClicklistener.onChildItemClickCallback(v, position, MessageMultipleEntity.TYPE_ADD_RRIEND);
                }
            }
        });
    }

    @Override
    public int viewType() {
        return MessageMultipleEntity.TYPE_ADD_RRIEND;
    }

    @Override
    public int layout() {
        return R.layout.message_item_addfriend;
    }
}
