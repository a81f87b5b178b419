/*
 * Holds a page type and a list of entries, each with pageUrl, pageText, pageId, pageValue and an
 * int pageFlag.
 */
package com.elvotec.kris.easyrent.entity;

import java.util.List;

/**
 * Unlike the other beans, it does not implement Serializable, and neither does ListBean, so
 * writing one through Java serialization throws NotSerializableException.
 */
public class PageBean {
    private int type;
    private List<ListBean> list;

    public int getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String pageUrl;
        private String pageText;
        private String pageId;
        private String pageValue;
        private int pageFlag;

        public String getPageUrl() {
            return pageUrl;
        }

        public String getPageText() {
            return pageText;
        }

        public String getPageId() {
            return pageId;
        }

        public String getPageValue() {
            return pageValue;
        }

        public int getPageFlag() {
            return pageFlag;
        }
    }
}
