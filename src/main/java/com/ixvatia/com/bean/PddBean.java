/*
 * Holds a page of PDD goods: a list of ListBean rows under data. ListBean is the one bean among
 * these goods rows with setters, so code can build rows by hand as well as parse them. It has both
 * a thumbnail and a larger image, plus three price strings. All values are strings, and a key
 * absent from the answer reads as null.
 */
package com.ixvatia.com.bean;

import java.util.List;

/**
 * A page of PDD goods. ListBean is the one goods shape every goods list draws, so JD and Taobao
 * goods are copied into it.
 */
public class PddBean {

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
             * Filled from goods_id when parsed. A JD row's skuId has to be set here by hand to
             * give it an id.
             */
            private String goods_id;
            private String goods_name;
            private String goods_thumbnail_url;
            /**
             * A second picture beside the thumbnail. A row built by hand keeps it null unless it
             * is set.
             */
            private String goods_image_url;
            private String min_group_price;     //原价
            private String now_price;           //券后价
            private String coupon_discount;     //优惠券面额

            public String getGoods_id() {
                return goods_id;
            }

            /**
             * Setters let rows be built by hand. Any setter left uncalled keeps its field null, so
             * a drawn row must cope with null text.
             */
            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_thumbnail_url() {
                return goods_thumbnail_url;
            }

            public void setGoods_thumbnail_url(String goods_thumbnail_url) {
                this.goods_thumbnail_url = goods_thumbnail_url;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public void setGoods_image_url(String goods_image_url) {
                this.goods_image_url = goods_image_url;
            }

            public String getMin_group_price() {
                return min_group_price;
            }

            /**
             * Takes any string. No check makes it hold a number or keeps it above now_price.
             */
            public void setMin_group_price(String min_group_price) {
                this.min_group_price = min_group_price;
            }

            public String getNow_price() {
                return now_price;
            }

            public void setNow_price(String now_price) {
                this.now_price = now_price;
            }

            public String getCoupon_discount() {
                return coupon_discount;
            }

            public void setCoupon_discount(String coupon_discount) {
                this.coupon_discount = coupon_discount;
            }
        }
    }
}
