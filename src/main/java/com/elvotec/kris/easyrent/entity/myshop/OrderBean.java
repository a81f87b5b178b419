/*
 * Holds order data as a total plus groups of orders. Each group has an add_time and a list of
 * orders, and each order has an amount string and its goods with name and image url. Groups also
 * carry two transient fields that code sets after loading.
 */
package com.elvotec.kris.easyrent.entity.myshop;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {
    private TotalBean total;
    private List<OrderGroupListBean> order_group_list;

    public TotalBean getTotal() {
        return total;
    }

    public List<OrderGroupListBean> getOrder_group_list() {
        return order_group_list;
    }

    public static class TotalBean implements Serializable {
        /**
         * sum is a String and count an int, and the bean never recomputes either from the group
         * list.
         */
        private String sum;
        private int count;

        public String getSum() {
            return sum;
        }

        public int getCount() {
            return count;
        }
    }

    public static class OrderGroupListBean implements Serializable {
        private long add_time;
        private List<OrderListBean> order_list;
        /**
         * showTop and totalBean are transient, so Java serialization drops them. A deserialized
         * group has showTop false and totalBean null until the setters are called again.
         */
        private transient boolean showTop;
        /**
         * totalBean reuses TotalBean, so a group can hold a total object of its own. setTotalBean
         * stores the given reference without copying it, so later changes to that object show
         * through the group.
         */
        private transient TotalBean totalBean;

        public long getAdd_time() {
            return add_time;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public boolean isShowTop() {
            return showTop;
        }

        public void setShowTop(boolean showTop) {
            this.showTop = showTop;
        }

        public TotalBean getTotalBean() {
            return totalBean;
        }

        public void setTotalBean(TotalBean totalBean) {
            this.totalBean = totalBean;
        }

        public static class OrderListBean implements Serializable {
            private String order_amount;
            private List<ExtendOrderGoodsBean> extend_order_goods;

            public String getOrder_amount() {
                return order_amount;
            }

            public List<ExtendOrderGoodsBean> getExtend_order_goods() {
                return extend_order_goods;
            }

            public static class ExtendOrderGoodsBean implements Serializable {
                private String goods_name;
                private String goods_image_url;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_image_url() {
                    return goods_image_url;
                }
            }
        }
    }
}
