/*
 * Draws the expand-replies row for a top-level video comment. On a row click it passes the row
 * view, its entity and its position to IOpenCommentListener, so the caller can open the full reply
 * list. It has no like or reply handling.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live.provider;

import android.util.Log;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.base.BaseItemProvider;
import com.elvotec.kris.easyrent.adapter.beighbor_live.VideoCommentAdapter;
import com.elvotec.kris.easyrent.adapter.beighbor_live.holder.VideoCommentMultipleEntity;

/**
 * 二级评论数量provider
 */

public class SecondNumsVideoCommentProvider extends BaseItemProvider<VideoCommentMultipleEntity, BaseViewHolder> {
    /**
     * 打开评论列表监听器
     */
    private IOpenCommentListener iOpenCommentListener;

    public SecondNumsVideoCommentProvider(IOpenCommentListener iOpenCommentListener) {
        this.iOpenCommentListener = iOpenCommentListener;
    }

    @Override
    public void convert(BaseViewHolder helper, VideoCommentMultipleEntity data, final int position) {
        Log.e("lsz", "---data:" + data.child_comment_count);

        // child_comment_count includes the top-level comment itself, so one is subtracted: a count
        // of 4 gives "展开3条回复".
        helper.setText(R.id.tv_comment_num, "展开" + (data.child_comment_count - 1) + "条回复");//显示展开回复数量
    }

    @Override
    public int viewType() {
        return VideoCommentAdapter.VIEW_TYPE_SECOND_LEVEL_COMMENT_NUMS;
    }

    @Override
    public int layout() {
        return R.layout.list_item_video_second_comment_nums;
    }

    @Override
    public void onClick(BaseViewHolder helper, VideoCommentMultipleEntity data, int position) {
        // With no listener set, the click does nothing.
        if (iOpenCommentListener != null) {
            iOpenCommentListener.openCommentListener(helper.itemView, data, position);//回复点击
        }
    }
}
