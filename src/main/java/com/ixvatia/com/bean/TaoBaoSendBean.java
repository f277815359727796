package com.ixvatia.com.bean;

/**
 * The coupon of one Taobao goods row, kept beside the goods list at the same position; a row's
 * click sends it on to the product page.
 */
public class TaoBaoSendBean {

    private String number;                  //剩余券数
    private String url;                     //领券地址
    private String coupon_start_time;
    private String coupon_end_time;
    private String coupon_remain_count;
    private String coupon_total_count;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_remain_count(String coupon_remain_count) {
        this.coupon_remain_count = coupon_remain_count;
    }

    public String getCoupon_total_count() {
        return coupon_total_count;
    }

    public void setCoupon_total_count(String coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }
}
