/*
 * Holds one shop goods entry with goods_id, goods_commonid, smallgoods_id, name, image url, price,
 * market price and sale count.
 */
package com.elvotec.kris.easyrent.entity.myshop;

import java.io.Serializable;

public class ShopGoodsBean implements Serializable {
    private String goods_id;
    private String goods_commonid;
    private String smallgoods_id;
    private String goods_name;
    private String goods_image_url;
    /**
     * Prices are double and the sale count is an int here, whereas GoodsListBean keeps the same
     * kinds of value as strings. The two beans cannot share price-handling code without
     * conversion.
     */
    private double goods_price;
    private double goods_marketprice;
    private int goods_salenum;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_commonid() {
        return goods_commonid;
    }

    public String getSmallgoods_id() {
        return smallgoods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public double getGoods_marketprice() {
        return goods_marketprice;
    }

    public int getGoods_salenum() {
        return goods_salenum;
    }
}
