/*
 * Holds one message: title, content, type, target, sender nickname and avatar, time, an unread
 * flag, and an optional schedule list.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String type;
    /**
     * target is an int here, while SearchResultBean keeps its target as a String, so a value
     * cannot pass between them without conversion.
     */
    private int target;
    private String nickname;
    private String avatar;
    private String time;
    private boolean unread;
    /**
     * has_schedule is stored apart from schedule_list. The bean does not derive one from the
     * other, so the flag can be true while the list is null.
     */
    private boolean has_schedule;
    private List<String> schedule_list;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public int getTarget() {
        return target;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }

    public boolean isUnread() {
        return unread;
    }

    public boolean isHas_schedule() {
        return has_schedule;
    }

    public List<String> getSchedule_list() {
        return schedule_list;
    }
}
