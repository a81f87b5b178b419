/*
 * Holds one row of the flattened video comment list. type decides whether the row is a top-level
 * comment, a reply or an expand-replies row, and the other fields feed the provider that draws it.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live.holder;

import com.elvotec.kris.easyrent.entity.VideoCommentBean;

import java.util.List;

/**
 * 视频评论多item实体类
 */

public class VideoCommentMultipleEntity {
    /**
     * These equal VideoCommentAdapter's VIEW_TYPE_ values, which getViewType compares against
     * type.
     */
    public static final int TYPE_FIRST_LEVEL_COMMENT = 1;//一级回复item
    public static final int TYPE_SECOND_LEVEL_COMMENT = 2;//二级回复item
    public static final int TYPE_SECOND_LEVEL_COMMENT_NUMS = 3;//二级回复数量item


    public int type;//类型
    public int id;//评论id
    public int member_id;//用户ID
    public int like_num;//喜欢的数量
    public String time;//发布时间
    public String avatar;//头像
    public String nickname;//昵称
    public String content;//评论内容
    /**
     * SecondNumsVideoCommentProvider subtracts one from this count for its label, so a count of 4
     * shows as 3 replies.
     */
    public int child_comment_count;//子评论数量（注意：包括当前评论）
    public boolean is_like;//是否点赞
    public int parent_id;//仅二级评论有效*父评论ID
    public String parent_nickname;//仅二级评论有效*父评论昵称
    public List<VideoCommentBean.ListBean.ChildBean> childs;//仅一级评论有效*子评论

    /**
     * Every field is stored as passed; parent_id, parent_nickname and childs only mean something
     * for the row types named in their field comments.
     */
    public VideoCommentMultipleEntity(int type, int id, int member_id, int like_num, String time, String avatar,
                                      String nickname, String content, int child_comment_count, boolean is_like,
                                      int parent_id, String parent_nickname, List<VideoCommentBean.ListBean.ChildBean> childs) {
        this.type = type;
        this.id = id;
        this.member_id = member_id;
        this.like_num = like_num;
        this.time = time;
        this.avatar = avatar;
        this.nickname = nickname;
        this.content = content;
        this.child_comment_count = child_comment_count;
        this.is_like = is_like;
        this.parent_id = parent_id;
        this.parent_nickname = parent_nickname;
        this.childs = childs;
    }
}
