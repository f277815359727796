package com.ixvatia.com.bean;

import java.util.List;

/**
 * The user's gas orders, newest first: station, oil, gun, the amount of fuel and what it costs
 * after the station's discount, and whether it is paid.
 */
public class CZBOrderListBean {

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
        private String gasName;
        private String oilName;
        private String gunNo;
        private String amount;
        private String pay;
        private boolean paid;

        public String getGasName() {
            return gasName;
        }

        public String getOilName() {
            return oilName;
        }

        public String getGunNo() {
            return gunNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getPay() {
            return pay;
        }

        public boolean isPaid() {
            return paid;
        }
    }
}
