/*
 * Binds post comments into list_item_post_comment rows. Each bind loads the avatar and fills in
 * time, nickname and content, and shows a quote block when the comment has a parent with text.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.PostCommentBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;

import java.util.List;

/**
 * 帖子评论列表adapter
 */

public class PostCommentAdapter extends BaseQuickAdapter<PostCommentBean.ListBean, BaseViewHolder> {
    public PostCommentAdapter(@Nullable List<PostCommentBean.ListBean> data) {
        super(R.layout.list_item_post_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostCommentBean.ListBean item) {

        TextView tv_reference = helper.itemView.findViewById(R.id.tv_reference_text);
        ImageView img_avatar = helper.itemView.findViewById(R.id.img_avatar);

        // The quote appears only when a parent exists and its content is non-empty; a parent with
        // empty content is handled like no parent.
        if (item.getParent() != null && !TextUtils.isEmpty(item.getParent().getContent())) {
            tv_reference.setVisibility(View.VISIBLE);

            PostCommentBean.ListBean.ParentBean parentBean = item.getParent();

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("引用：");
            stringBuffer.append(parentBean.getNickname());
            stringBuffer.append(" 发表于 ");
            stringBuffer.append(parentBean.getTime());

            // For parent nickname "X", time "T" and content "hi", the text reads "引用：X 发表于 T",
            // then a line break, then "hi".
            tv_reference.setText(stringBuffer.toString() + "\n" + parentBean.getContent());

        } else {
            // The view must be hidden explicitly, because a recycled row may still show a quote
            // from an earlier comment.
            tv_reference.setVisibility(View.GONE);
        }

        ImageloaderUtil.loadDefaultNetImage(img_avatar.getContext(), item.getAvatar(), img_avatar);

        helper.setText(R.id.tv_publish_time, item.getTime())//
                .setText(R.id.tv_username, item.getNickname())//
                .setText(R.id.tv_content, item.getContent());

    }
}
