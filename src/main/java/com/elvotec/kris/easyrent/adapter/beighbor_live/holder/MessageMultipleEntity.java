/*
 * Holds one row of a multi-type message list: view_type picks which provider draws it, and the
 * other public fields carry what that provider displays.
 */
package com.elvotec.kris.easyrent.adapter.beighbor_live.holder;

import java.util.List;

/**
 * 消息多item实体类
 */

public class MessageMultipleEntity {
    /**
     * These values match the viewType() of MessageNotificationProvider, MessageArgumentProvider
     * and MessageAddFriendProvider, in that order.
     */
    public static final int TYPE_NOTIFICATION = 1;//系统通知ITEM
    public static final int TYPE_ARGUMENT = 2;//消息评论ITEM
    public static final int TYPE_ADD_RRIEND = 3;//好友添加ITEM


    public int view_type;//类型
    public int id;//id
    public String title;//标题
    /**
     * A String message kind, separate from the int view_type that selects the row layout.
     */
    public String type;//消息类型
    public int target;//目标ID
    public String content;//正文内容
    public String avatar;//头像
    public String nickname;//昵称
    public String time;//发布时间
    public boolean unread;//未读标记
    public boolean has_schedule;
    public List<String> schedule_list;

    /**
     * The parameter order differs from the field order: content comes before type, and nickname
     * comes before avatar.
     */
    public MessageMultipleEntity(int view_type, int id, String title, String content, String type,
                                 int target, String nickname, String avatar, String time, boolean unread, boolean has_schedule,
                                 List<String> schedule_list) {
        this.view_type = view_type;
        this.id = id;
        this.title = title;
        this.content = content;
        this.type = type;
        this.target = target;
        this.nickname = nickname;
        this.avatar = avatar;
        this.time = time;
        this.unread = unread;
        this.has_schedule = has_schedule;
        this.schedule_list = schedule_list;
    }
}
