/*
 * Describes one video with owner member_id, name, description, media and cover urls, like, comment
 * and share counters, product_id, status and time.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class NeighborVideoBean implements Serializable {
    private int id;
    private int member_id;
    private String name;
    private String description;
    private String url;
    private String cover_url;
    private String avatar;
    /**
     * Only like_num and is_like have setters, so they are the only fields that can change after
     * the bean is filled. The two setters are independent, and neither adjusts the other.
     */
    private int like_num;
    private boolean is_like;
    private int comment_count;
    private int share_num;
    /**
     * product_id is a String, while the other ids here are int.
     */
    private String product_id;
    /**
     * status is a raw int, and the class defines no constants or checks for its values.
     */
    private int status;
    private String time;

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getShare_num() {
        return share_num;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
