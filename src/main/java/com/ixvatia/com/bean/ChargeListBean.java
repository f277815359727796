package com.ixvatia.com.bean;

import java.util.List;

/**
 * The products to charge (phone amounts, data packs, QQ coins, VIP cards): each with its face
 * price and the C credit the user may put towards it.
 */
public class ChargeListBean {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String itemId;
        private String title;
        private String pro_name;
        private double price;
        private double c;

        public String getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }

        public String getPro_name() {
            return pro_name;
        }

        public double getPrice() {
            return price;
        }

        public double getC() {
            return c;
        }
    }
}
