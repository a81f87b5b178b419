/*
 * Holds a time-limited store offer: xianshi_id, store name and banner url, start and end times, a
 * new_state code and its goods list. Each goods entry pairs a xianshi_price with the regular
 * goods_price, both as strings.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;
import java.util.List;

public class XianShiBean implements Serializable {
    private String xianshi_id;
    private String store_name;
    private String store_banner_url;
    /**
     * start_time and end_time are long, unlike the string times in other beans. The class does not
     * check that start precedes end.
     */
    private long start_time;
    private long end_time;
    /**
     * new_state is a bare int, and no constants for it are defined here.
     */
    private int new_state;
    private List<XianshigoodlistBean> xianshigoodlist;

    public String getXianshi_id() {
        return xianshi_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_banner_url() {
        return store_banner_url;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getNew_state() {
        return new_state;
    }

    public List<XianshigoodlistBean> getXianshigoodlist() {
        return xianshigoodlist;
    }

    public static class XianshigoodlistBean implements Serializable {
        private String goods_id;
        private String goods_image_url;
        private String xianshi_price;
        private String goods_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getXianshi_price() {
            return xianshi_price;
        }

        public String getGoods_price() {
            return goods_price;
        }
    }
}
