/*
 * Holds a comment tied to a video: the video_id, the commenter's nickname and avatar, and the
 * text, all read-only.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class MyVideoCommentBean implements Serializable {
    private int video_id;
    private String nickname;
    private String avatar;
    private String content;

    public int getVideo_id() {
        return video_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
