/*
 * Holds goods data for editing: a goods name, a recommoned string and a list of spec entries. Each
 * spec entry has goods_id, name, origin, market price, overlay and sg_price.
 */
package com.elvotec.kris.easyrent.entity.myshop;

import java.io.Serializable;
import java.util.List;

public class ModifyBean implements Serializable {
    private String goods_name;
    private String recommoned;
    /**
     * spec_list is null until populated, and nothing here creates an empty list.
     */
    private List<SpecListBean> spec_list;

    public String getGoods_name() {
        return goods_name;
    }

    public String getRecommoned() {
        return recommoned;
    }

    public List<SpecListBean> getSpec_list() {
        return spec_list;
    }

    public static class SpecListBean implements Serializable {
        private String goods_id;
        private String goods_name;
        private String origin;
        private String goods_marketprice;
        private String overlay;
        private String sg_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOrigin() {
            return origin;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        /**
         * goods_marketprice is the only spec field with a setter, so it is the only spec value
         * code can change after load. It takes a String, so no format or range is checked.
         */
        public void setGoods_marketprice(String goods_marketprice) {
            this.goods_marketprice = goods_marketprice;
        }

        public String getOverlay() {
            return overlay;
        }

        public String getSg_price() {
            return sg_price;
        }
    }
}
