/*
 * Groups three lists: ad strings, activity summaries and posting items.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;
import java.util.List;

public class ForumHomeBean implements Serializable {
    private List<String> ad_list;
    private List<ActivityListBean> activity_list;
    private List<ForumItemBean> postings_list;

    public List<String> getAd_list() {
        return ad_list;
    }

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public List<ForumItemBean> getPostings_list() {
        return postings_list;
    }

    /**
     * This nested activity summary is separate from ActivityBean and has a single time string
     * instead of activity_time, address and expense. It implements Serializable so the outer
     * bean's list can be Java-serialized too.
     */
    public static class ActivityListBean implements Serializable {
        private int id;
        private String name;
        private String image;
        private String time;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getTime() {
            return time;
        }
    }
}
