/*
 * Represents one forum post with its title, content, author nickname and avatar, time, comment and
 * favorite counts, and image urls.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumItemBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String nickname;
    private String avatar;
    private String time;
    private int comment_count;
    private int favorite_num;
    /**
     * Starts as an empty ArrayList, so an instance built with new returns an empty list rather
     * than null. getImages hands back this same list, so changes made through it alter the bean.
     */
    private List<String> images = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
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

    public int getComment_count() {
        return comment_count;
    }

    public int getFavorite_num() {
        return favorite_num;
    }

    public List<String> getImages() {
        return images;
    }
}
