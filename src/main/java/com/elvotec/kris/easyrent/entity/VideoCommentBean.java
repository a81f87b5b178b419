/*
 * Holds a page of video comments: a count plus a list of top-level comments, each carrying its
 * replies as a child list. ListBean and ChildBean share id, like_num, time, avatar, nickname,
 * content and is_like. Only the top level adds member_id and child_comment_count.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;
import java.util.List;

public class VideoCommentBean implements Serializable {
    /**
     * count is a separate field, not derived from list.size(), so it can differ from the number of
     * loaded entries.
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private int member_id;
        private int like_num;
        private String time;
        private String avatar;
        private String nickname;
        private String content;
        /**
         * child_comment_count is likewise independent of child, so child can hold fewer replies
         * than this number.
         */
        private int child_comment_count;
        private boolean is_like;
        /**
         * child is null unless populated, and nothing here substitutes an empty list.
         */
        private List<ChildBean> child;

        public int getId() {
            return id;
        }

        public int getMember_id() {
            return member_id;
        }

        public int getLike_num() {
            return like_num;
        }

        public String getTime() {
            return time;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public int getChild_comment_count() {
            return child_comment_count;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * ChildBean has no member_id and no nested list, so replies stop at one level.
         */
        public static class ChildBean implements Serializable {
            private int id;
            private int like_num;
            private String time;
            private String avatar;
            private String nickname;
            private String content;
            private boolean is_like;

            public int getId() {
                return id;
            }

            public int getLike_num() {
                return like_num;
            }

            public String getTime() {
                return time;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public boolean isIs_like() {
                return is_like;
            }
        }
    }
}
