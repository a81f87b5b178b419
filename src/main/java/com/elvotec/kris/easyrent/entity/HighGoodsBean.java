/*
 * Wraps a goods list that starts empty, so getList is non-null for a new instance.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HighGoodsBean implements Serializable {
    private List<GoodsListBean> list = new ArrayList<>();

    public List<GoodsListBean> getList() {
        return list;
    }
}
