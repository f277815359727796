/*
 * Holds the classic home page's hot list: goods rows under data.goodslist. Each row is a smaller
 * goods shape than PddBean.ListBean: it has one image and no thumbnail or original price. It has
 * only getters.
 */
package com.ixvatia.com.bean;

import java.util.List;

/**
 * The classic home's hot list (今日爆款).
 */
public class ShouyetuijianBean {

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
        private List<GoodslistBean> goodslist;

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        /** A PDD goods: its row opens the product page by goods id. */
        public static class GoodslistBean {
            /**
             * The row's id, as a string.
             */
            private String goods_id;
            private String goods_name;
            /**
             * The only picture a row has; there is no goods_thumbnail_url field here.
             */
            private String goods_image_url;
            /**
             * No min_group_price exists here, so the old price cannot be shown next to this one.
             */
            private String now_price;           //券后价
            private String coupon_discount;     //优惠券面额

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image_url() {
                return goods_image_url;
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
