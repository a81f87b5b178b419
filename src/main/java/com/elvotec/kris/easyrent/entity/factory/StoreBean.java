/*
 * Holds a store's name, area_info string and goods list, reusing GoodsListBean from the main
 * entity package. The list is null until populated.
 */
package com.elvotec.kris.easyrent.entity.factory;

import com.elvotec.kris.easyrent.entity.GoodsListBean;

import java.io.Serializable;
import java.util.List;

public class StoreBean implements Serializable {
    private String store_name;
    private String area_info;
    private List<GoodsListBean> goods_list;

    public String getStore_name() {
        return store_name;
    }

    public String getArea_info() {
        return area_info;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }
}
