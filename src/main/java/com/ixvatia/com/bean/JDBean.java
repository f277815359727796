/*
 * Holds a page of JD goods: a list of ListBean rows under data. The rows give skuId in place of
 * goods_id and have no goods_image_url, so they differ from PddBean.ListBean. All prices are
 * strings as sent, and a key missing from the answer reads as null.
 */
package com.ixvatia.com.bean;

import java.util.List;

/**
 * A page of JD goods; skuId is the goods' id.
 */
public class JDBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The only id a row carries; there is no goods_id field here.
             */
            private String skuId;
            private String goods_name;
            private String goods_thumbnail_url;
            private String min_group_price;     //原价
            private String now_price;           //券后价
            private String coupon_discount;     //优惠券面额

            /**
             * Only getters exist, so a row's values cannot be changed after parsing.
             */
            public String getSkuId() {
                return skuId;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_thumbnail_url() {
                return goods_thumbnail_url;
            }

            public String getMin_group_price() {
                return min_group_price;
            }

            public String getNow_price() {
                return now_price;
            }

            public String getCoupon_discount() {
                return coupon_discount;
            }
        }
    }
}
