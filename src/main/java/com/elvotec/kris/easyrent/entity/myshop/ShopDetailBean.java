/*
 * Holds a shop's id, name, avatar and description plus statistics. The statistics are split into
 * today and all blocks, each giving an amount string and an int num.
 */
package com.elvotec.kris.easyrent.entity.myshop;

import java.io.Serializable;

public class ShopDetailBean implements Serializable {
    private String shop_id;
    private String shop_name;
    private String shop_avatar;
    private String shop_description;
    /**
     * statistic and its today and all blocks are each null until populated. Reading today's num
     * therefore needs statistic and getToday() to be non-null first.
     */
    private StatisticBean statistic;

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_avatar() {
        return shop_avatar;
    }

    public String getShop_description() {
        return shop_description;
    }

    public StatisticBean getStatistic() {
        return statistic;
    }

    public static class StatisticBean implements Serializable {
        private CountBean today;
        private CountBean all;

        public CountBean getToday() {
            return today;
        }

        public CountBean getAll() {
            return all;
        }

        public static class CountBean implements Serializable {
            /**
             * amount is kept as a String and num as an int, and the same CountBean type serves
             * both periods.
             */
            private String amount;
            private int num;

            public String getAmount() {
                return amount;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
