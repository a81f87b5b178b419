/*
 * Lists the comments on a short video, one row per comment, showing the commenter's nickname, the
 * comment text and a network-loaded avatar.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.entity.MyVideoCommentBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;

import java.util.List;

/**
 * desc:<短视频的评论>
 */

public class MyVideoCommentListAdapter extends BaseQuickAdapter<MyVideoCommentBean,BaseViewHolder> {

    public MyVideoCommentListAdapter(@Nullable List<MyVideoCommentBean> data) {
        // The row layout is fixed, so callers pass only the data list, which may be null.
        super(R.layout.list_item_myvideo_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVideoCommentBean item) {
        helper.setText(R.id.tv_username,item.getNickname()).setText(R.id.tv_content,item.getContent());
        ImageView imageView = helper.itemView.findViewById(R.id.img_avatar);
        ImageloaderUtil.loadDefaultNetImage(imageView.getContext(),item.getAvatar(),imageView);
    }
}
