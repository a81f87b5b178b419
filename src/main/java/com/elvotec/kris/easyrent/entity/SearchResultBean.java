/*
 * Holds one search hit: id, a target string, name, image, nickname and time. target is a String
 * here, so callers compare it as text rather than as a number.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class SearchResultBean implements Serializable {
    private int id;
    private String target;
    private String name;
    private String image;
    private String nickname;
    private String time;

    public int getId() {
        return id;
    }

    public String getTarget() {
        return target;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTime() {
        return time;
    }
}
