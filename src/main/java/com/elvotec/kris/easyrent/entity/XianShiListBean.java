/*
 * Serializable wrapper for a xianshiList of XianShiBean; it starts null and the getter returns it
 * as stored.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;
import java.util.List;

public class XianShiListBean implements Serializable {

    private List<XianShiBean> xianshiList;

    public List<XianShiBean> getXianshiList() {
        return xianshiList;
    }

    public void setXianshiList(List<XianShiBean> xianshiList) {
        this.xianshiList = xianshiList;
    }
}
