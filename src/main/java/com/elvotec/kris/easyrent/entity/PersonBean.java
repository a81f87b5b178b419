/*
 * Holds a profile header: avatar, nikename, descritpion, friend_count and is_focus. Each is read
 * through a getter spelled the same way as its field.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class PersonBean implements Serializable {
    private String avatar;
    private String nikename;
    private String descritpion;
    private int friend_count;
    private boolean is_focus;

    public String getAvatar() {
        return avatar;
    }

    public String getNikename() {
        return nikename;
    }

    public String getDescritpion() {
        return descritpion;
    }

    public int getFriend_count() {
        return friend_count;
    }

    public boolean isIs_focus() {
        return is_focus;
    }
}
