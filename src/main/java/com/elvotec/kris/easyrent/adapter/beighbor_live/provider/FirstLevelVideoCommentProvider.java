/*
 * Draws a top-level video comment row in list_item_video_first_comment and turns its two gestures
 * into ICommentAction calls: a tap on the like area reports a praise, and a row click reports a
 * reply. Both calls pass VIEW_TYPE_FIRST_LEVEL_COMMENT and the row position, so the receiver can
 * tell top-level rows from replies. With no callback, both gestures do nothing.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live.provider;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseItemProvider;
import com.elvotec.kris.easyrent.adapter.beighbor_live.VideoCommentAdapter;
import com.elvotec.kris.easyrent.adapter.beighbor_live.holder.VideoCommentMultipleEntity;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;

/**
 * 一级视频评论provider
 */

public class FirstLevelVideoCommentProvider extends BaseItemProvider<VideoCommentMultipleEntity, BaseViewHolder> {
    /**
     * 评论收集回调接口
     */
    private ICommentAction iCommentAction;

    public FirstLevelVideoCommentProvider(ICommentAction iCommentAction) {
        this.iCommentAction = iCommentAction;
    }

    @Override
    public void convert(BaseViewHolder helper, VideoCommentMultipleEntity data, final int position) {
        ImageView img_avatar = helper.itemView.findViewById(R.id.img_avatar);
        ImageView img_favorite = helper.itemView.findViewById(R.id.img_video_favorite);

        // The count is prefixed with "" so the String overload of setText runs, not the int
        // string-resource overload.
        helper.setText(R.id.tv_favorite_num, "" + data.like_num)//
                .setText(R.id.tv_username, data.nickname)//
                .setText(R.id.tv_publish_time, data.time)//
                .setText(R.id.tv_content, data.content);

        ImageloaderUtil.loadDefaultNetImage(img_avatar.getContext(), data.avatar, img_avatar);//头像

        // Both branches load an icon, so a recycled row never keeps the previous comment's liked
        // state.
        if (data.is_like) {//换成红色表示点过赞
            ImageloaderUtil.loadDrawableImage(img_favorite.getContext(), R.mipmap.ic_video_favorite, img_favorite);
        } else {
            ImageloaderUtil.loadDrawableImage(img_favorite.getContext(), R.mipmap.ic_video_favorite_gray, img_favorite);
        }

        // Each bind replaces any earlier listener. The new one captures the position passed to
        // convert, so it reports where the row sat when it was last bound.
        helper.itemView.findViewById(R.id.ll_favorite)//点赞
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iCommentAction != null) {
                            //参数1表示一级item点赞
                            //参数2表示位置
                            iCommentAction.commentPraise(VideoCommentAdapter.VIEW_TYPE_FIRST_LEVEL_COMMENT, position);
                        }
                    }
                });
    }

    @Override
    public int viewType() {
        return VideoCommentAdapter.VIEW_TYPE_FIRST_LEVEL_COMMENT;
    }

    @Override
    public int layout() {
        return R.layout.list_item_video_first_comment;
    }

    /**
     * Called for a click on the row itself, separate from a tap on the like area.
     */
    @Override
    public void onClick(BaseViewHolder helper, VideoCommentMultipleEntity data, int position) {//评论事件
        if (iCommentAction == null) {
            return;
        }

        //参数1表示一级item回复
        //参数2表示位置
        iCommentAction.commentReply(VideoCommentAdapter.VIEW_TYPE_FIRST_LEVEL_COMMENT, position);
    }
}
