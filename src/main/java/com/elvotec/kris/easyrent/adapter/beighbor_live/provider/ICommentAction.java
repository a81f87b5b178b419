package com.elvotec.kris.easyrent.adapter.beighbor_live.provider;

/**
 * 评论收集回调接口
 */

public interface ICommentAction {
    /**
     * 在项目中实现类声明点赞功能
     *
     * @param type           点赞item类型：
     *                       1、一级item点赞
     *                       2、二级item点赞
     * @param adapterPostion 位置
     */
    void commentPraise(int type, int adapterPostion);

    /**
     * 在项目中实现类声明回复方式
     *
     * @param type           回复item类型：
     *                       1、一级item回复
     *                       2、二级item回复
     * @param adapterPostion 位置
     */
    void commentReply(int type, int adapterPostion);
}
