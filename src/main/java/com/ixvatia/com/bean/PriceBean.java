package com.ixvatia.com.bean;

/**
 * The price of one product for this user: what is left to pay and the C credit taken off.
 */
public class PriceBean {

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
        private String price;
        private String preferential;

        public String getPrice() {
            return price;
        }

        public String getPreferential() {
            return preferential;
        }
    }
}
