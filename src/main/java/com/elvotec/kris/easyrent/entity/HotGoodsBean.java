/*
 * Serializable wrapper for a goods_list of GoodsListBean; the getter replaces a null list,
 * including one passed to the setter, with a new empty list, so it never returns null.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotGoodsBean implements Serializable {


    private List<GoodsListBean> goods_list = new ArrayList<>();

    public List<GoodsListBean> getGoods_list() {
        if (goods_list == null)
            goods_list = new ArrayList<>();
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }



}
