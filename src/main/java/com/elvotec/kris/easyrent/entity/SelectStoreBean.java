/*
 * Serializable wrapper for a StoreBean list that starts empty; the getter has no null guard, so
 * after setStorelist(null) it returns null.
 */
package com.elvotec.kris.easyrent.entity;

import com.elvotec.kris.easyrent.entity.factory.StoreBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectStoreBean implements Serializable{


    private List<StoreBean> storelist = new ArrayList<>();

    public List<StoreBean> getStorelist() {
        return storelist;
    }

    public void setStorelist(List<StoreBean> storelist) {
        this.storelist = storelist;
    }

}
