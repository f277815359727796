/*
 * Holds a page of Taobao goods three levels deep: data, then result_list, then the map_data rows.
 * A null at any of these levels ends the walk. ResultListBean and MapDataBean are nested straight
 * in TaoBaoBean, not inside DataBean, so they are named TaoBaoBean.MapDataBean. Each row's prices,
 * coupon counts and coupon times are strings as sent.
 */
package com.ixvatia.com.bean;

import java.util.List;

/**
 * A page of Taobao goods (data.result_list.map_data), for the home lists and, as TaoBaoSearchBean,
 * for the search and category lists.
 */
public class TaoBaoBean {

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
        /**
         * The key is result_list; a missing one makes getResult_list() return null.
         */
        private ResultListBean result_list;

        public ResultListBean getResult_list() {
            return result_list;
        }
    }

    public static class ResultListBean {
        private List<MapDataBean> map_data;

        public List<MapDataBean> getMap_data() {
            return map_data;
        }
    }

    public static class MapDataBean {
        /**
         * The goods' id as a string.
         */
        private String item_id;
        private String title;
        private String pict_url;
        private String zk_final_price;          //折扣价
        private String coupon_amount;           //优惠券面额
        private String now_price;               //券后价
        /**
         * Both counts are strings and need parsing before they can be compared or subtracted.
         */
        private String coupon_remain_count;
        private String coupon_total_count;
        private String coupon_share_url;        //领券地址
        /**
         * The start and end times are kept as text; nothing here parses them into dates.
         */
        private String coupon_start_time;
        private String coupon_end_time;

        public String getItem_id() {
            return item_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getNow_price() {
            return now_price;
        }

        public String getCoupon_remain_count() {
            return coupon_remain_count;
        }

        public String getCoupon_total_count() {
            return coupon_total_count;
        }

        public String getCoupon_share_url() {
            return coupon_share_url;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }
    }
}
