/*
 * Carries one goods listing in which every field, including id, prices, sale count and integral,
 * is a String. Numeric use therefore requires parsing, and a null or non-numeric value makes that
 * parsing fail.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;

public class GoodsListBean implements Serializable {
    private String goods_id;
    private String goods_name;
    private String goods_image_url;
    private String goods_image;
    /**
     * goods_price, goods_marketprice and goods_vipprice are separate strings, and the bean never
     * compares or converts them.
     */
    private String goods_price;
    private String goods_marketprice;
    private String goods_salenum;
    private String goods_integral;
    private String goods_vipprice;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public String getGoods_integral() {
        return goods_integral;
    }

    public String getGoods_vipprice() {
        return goods_vipprice;
    }
}
