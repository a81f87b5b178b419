/*
 * Holds a friend entry's member_id, nickname and avatar. All are read-only, and member_id is 0
 * until filled.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class FriendBean implements Serializable {
    private int member_id;
    private String nickname;
    private String avatar;

    public int getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
