/*
 * Holds a key, member_id, username and store_id. Unlike most beans here, it exposes a setter for
 * every field, so code can fill or change it directly.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class UserProfile implements Serializable {
    private String key;
    /**
     * member_id is an int that defaults to 0, while store_id is a String that stays null until
     * set.
     */
    private int member_id;
    private String username;
    private String store_id;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
