/*
 * Holds one page of nearby stations: status, message and a list of ListBean rows under data. Every
 * row field is a string, including distance, the discount and the price, so any sorting or sum
 * needs parsing first. A blank or non-numeric value would then fail to parse.
 */
package com.ixvatia.com.bean;

import java.util.List;

/**
 * One page of stations near the position sent, with the chosen oil's price at each.
 */
public class ChezhubangShouyeBean {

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
             * The station's id as a string.
             */
            private String gasId;
            private String oilName;
            private String gasName;
            private String gasLogoSmall;
            /** The discount per litre in yuan. */
            private String c;
            private String gasAddress;
            /** Kilometres from the position sent. */
            private String distance;
            /**
             * Price of the chosen oil at this station, kept as text exactly as it was sent.
             */
            private String priceYfq;

            public String getGasId() {
                return gasId;
            }

            public String getOilName() {
                return oilName;
            }

            public String getGasName() {
                return gasName;
            }

            public String getGasLogoSmall() {
                return gasLogoSmall;
            }

            public String getC() {
                return c;
            }

            public String getGasAddress() {
                return gasAddress;
            }

            public String getDistance() {
                return distance;
            }

            public String getPriceYfq() {
                return priceYfq;
            }
        }
    }
}
