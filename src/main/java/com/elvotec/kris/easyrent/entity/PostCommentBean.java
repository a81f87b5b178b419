/*
 * Holds a list of comments, each with author nickname and avatar, time, content and an optional
 * parent entry.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostCommentBean implements Serializable {
    /**
     * Starts empty, so a new instance's getList returns an empty list rather than null.
     */
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String nickname;
        private String avatar;
        private String time;
        private String content;
        /**
         * parent is null when no parent block is filled. ParentBean carries only nickname, time
         * and content, with no id.
         */
        private ParentBean parent;

        public int getId() {
            return id;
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

        public String getContent() {
            return content;
        }

        public ParentBean getParent() {
            return parent;
        }

        /**
         * ParentBean implements Serializable so that a ListBean holding one can itself be
         * Java-serialized.
         */
        public static class ParentBean implements Serializable {
            private String nickname;
            private String time;
            private String content;

            public String getNickname() {
                return nickname;
            }

            public String getTime() {
                return time;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
