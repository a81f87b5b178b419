/*
 * Combines a flat goods list with a list of stores, each store carrying its own goods list.
 */
package com.elvotec.kris.easyrent.entity.factory;

import com.elvotec.kris.easyrent.entity.GoodsListBean;

import java.io.Serializable;
import java.util.List;

public class FactoryHomeBean implements Serializable {
    private List<GoodsListBean> list;
    private List<StoreBean> storelist;

    public List<GoodsListBean> getList() {
        return list;
    }

    public List<StoreBean> getStorelist() {
        return storelist;
    }
}
