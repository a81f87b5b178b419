/*
 * Carries the full record of a single activity. It adds category name, detail text, hot line,
 * contact name and mobile, and a nickname and avatar to the summary fields. It is read-only
 * through its getters, and nothing in the class sets a field.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class ActivityDetailBean implements Serializable {
    private int id;
    private String name;
    private String cate_name;
    private String image;
    private String detail;
    /**
     * Expense, like every value here except id, is a String, so any arithmetic on it needs parsing
     * by the caller.
     */
    private String expense;
    private String address;
    private String activity_time;
    private String hot_line;
    private String contact_name;
    private String contact_mobile;
    private String nickname;
    private String avatar;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getImage() {
        return image;
    }

    public String getDetail() {
        return detail;
    }

    public String getExpense() {
        return expense;
    }

    public String getAddress() {
        return address;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public String getHot_line() {
        return hot_line;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
