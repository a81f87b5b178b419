/*
 * Shows a flat list of video comments in three row kinds: top-level comments, replies, and an
 * "expand N replies" row. getViewType maps each entity's type to a view type, and
 * registerItemProvider installs one provider per view type. The two comment providers share the
 * comment callback, and the expand row gets the open-list listener.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elvotec.kris.easyrent.adapter.base.MultipleItemRvAdapter;
import com.elvotec.kris.easyrent.adapter.beighbor_live.holder.VideoCommentMultipleEntity;
import com.elvotec.kris.easyrent.adapter.beighbor_live.provider.FirstLevelVideoCommentProvider;
import com.elvotec.kris.easyrent.adapter.beighbor_live.provider.ICommentAction;
import com.elvotec.kris.easyrent.adapter.beighbor_live.provider.IOpenCommentListener;
import com.elvotec.kris.easyrent.adapter.beighbor_live.provider.SecondLevelVideoCommentProvider;
import com.elvotec.kris.easyrent.adapter.beighbor_live.provider.SecondNumsVideoCommentProvider;

import java.util.List;

/**
 * 视频列表评论列表adapter
 */

public class VideoCommentAdapter extends MultipleItemRvAdapter<VideoCommentMultipleEntity, BaseViewHolder> {
    /**
     * These values must equal both the TYPE_ constants in VideoCommentMultipleEntity and each
     * provider's viewType(), because rows are matched to providers by these numbers.
     */
    public static final int VIEW_TYPE_FIRST_LEVEL_COMMENT = 1;//一级回复的item评论
    public static final int VIEW_TYPE_SECOND_LEVEL_COMMENT = 2;//二级回复的item评论
    public static final int VIEW_TYPE_SECOND_LEVEL_COMMENT_NUMS = 3;//二级回复的数量item评论

    /**
     * 打开评论列表监听器
     */
    private IOpenCommentListener iOpenCommentListener;
    /**
     * 评论收集回调接口
     */
    private ICommentAction iCommentAction;

    /**
     * 构造方法
     *
     * @param data 数据
     */
    public VideoCommentAdapter(@Nullable List<VideoCommentMultipleEntity> data,
                               IOpenCommentListener iOpenCommentListener, ICommentAction iCommentAction) {
        super(data);

        this.iOpenCommentListener = iOpenCommentListener;
        this.iCommentAction = iCommentAction;

        // Both listener fields are assigned before finishInitialize. registerItemProvider reads
        // them when it builds the providers, so registration must not happen earlier or the
        // providers would receive null listeners.
        finishInitialize();
    }

    @Override
    protected int getViewType(VideoCommentMultipleEntity commentMultipleEntity) {//必须重写一个返回类型值的方法

        if (commentMultipleEntity.type == VIEW_TYPE_FIRST_LEVEL_COMMENT) {//一级评论的类型
            return VIEW_TYPE_FIRST_LEVEL_COMMENT;
        } else if (commentMultipleEntity.type == VIEW_TYPE_SECOND_LEVEL_COMMENT) {//二级评论的类型
            return VIEW_TYPE_SECOND_LEVEL_COMMENT;
        } else if (commentMultipleEntity.type == VIEW_TYPE_SECOND_LEVEL_COMMENT_NUMS) {//二级评论的数量类型
            return VIEW_TYPE_SECOND_LEVEL_COMMENT_NUMS;
        }

        // Any other type value yields 0, a view type that none of the three registered providers
        // declares.
        return 0;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new FirstLevelVideoCommentProvider(iCommentAction));
        mProviderDelegate.registerProvider(new SecondLevelVideoCommentProvider(iCommentAction));
        mProviderDelegate.registerProvider(new SecondNumsVideoCommentProvider(iOpenCommentListener));
    }
}
