/*
 * Splits gift groups into give and noGive lists. Each GiveBean pairs an lv_gift string with a list
 * of GoodsListBean items.
 */
package com.elvotec.kris.easyrent.entity;

import java.io.Serializable;
import java.util.List;

public class VipBean implements Serializable {
    /**
     * Both lists are null until populated, because no default list is created.
     */
    private List<GiveBean> give;
    private List<GiveBean> noGive;

    public List<GiveBean> getGive() {
        return give;
    }

    public List<GiveBean> getNoGive() {
        return noGive;
    }

    public static class GiveBean implements Serializable {
        private String lv_gift;
        private List<GoodsListBean> list;

        public String getLv_gift() {
            return lv_gift;
        }

        public List<GoodsListBean> getList() {
            return list;
        }
    }
}
