/*
 * Holds one answer with two lists under data, the tabs and the goods, and each can be read without
 * the other. Every field other than status is a string. A row has both goods_id and skuId, so it
 * can hold either kind of id. A key missing from the answer leaves its field null.
 */
package com.ixvatia.com.bean;

import java.util.List;

/**
 * The recommendation tabs (toplist) with the goods of the asked tab and page (goodslist).
 */
public class TuijianTopListBean {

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
        private List<ToplistBean> toplist;
        private List<GoodslistBean> goodslist;

        public List<ToplistBean> getToplist() {
            return toplist;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public static class ToplistBean {
            /**
             * The tab's id as a string. The ids in ShouyeBannerBean's show block are strings too.
             */
            private String id;
            private String title;
            /**
             * A second title beside title; both are plain strings.
             */
            private String title2;
            private String toppic;
            /**
             * Kept as a string, unlike the int type fields in NavBean and NewShouyeBannerBean.
             */
            private String type;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTitle2() {
                return title2;
            }

            public String getToppic() {
                return toppic;
            }

            public String getType() {
                return type;
            }
        }

        public static class GoodslistBean {
            /**
             * One row shape carries both id fields. Which one is filled depends on the answer, so
             * a reader tests them for null before using either.
             */
            private String goods_id;
            private String skuId;
            private String goods_name;
            private String goods_thumbnail_url;
            /**
             * All three prices are strings as sent, with the same names as in PddBean.ListBean.
             */
            private String now_price;
            private String min_group_price;
            private String coupon_discount;

            public String getGoods_id() {
                return goods_id;
            }

            public String getSkuId() {
                return skuId;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_thumbnail_url() {
                return goods_thumbnail_url;
            }

            public String getNow_price() {
                return now_price;
            }

            public String getMin_group_price() {
                return min_group_price;
            }

            public String getCoupon_discount() {
                return coupon_discount;
            }
        }
    }
}
