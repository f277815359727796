package com.ixvatia.com.bean;

import java.util.List;

/**
 * A station: its logos, name, address, position and distance, the oils it sells by kind, and
 * the prices and guns of the chosen oil (aim).
 */
public class CZBDetailBean {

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
        private String gasLogoBig;
        private String gasLogoSmall;
        private String gasName;
        private String gasAddress;
        /** Kilometres from the position sent. */
        private String distance;
        private String longitude;
        private String latitude;
        private AimBean aim;
        private ListBean list;

        public String getGasLogoBig() {
            return gasLogoBig;
        }

        public String getGasLogoSmall() {
            return gasLogoSmall;
        }

        public String getGasName() {
            return gasName;
        }

        public String getGasAddress() {
            return gasAddress;
        }

        public String getDistance() {
            return distance;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public AimBean getAim() {
            return aim;
        }

        public ListBean getList() {
            return list;
        }
    }

    /**
     * The chosen oil: the app's price, the station's price (reduc1), the national price (reduc2)
     * and the gun numbers that serve it.
     */
    public static class AimBean {
        private String oilName;
        private String priceYfq;
        private String reduc1;
        private String reduc2;
        private List<String> gunNos;

        public String getOilName() {
            return oilName;
        }

        public String getPriceYfq() {
            return priceYfq;
        }

        public String getReduc1() {
            return reduc1;
        }

        public String getReduc2() {
            return reduc2;
        }

        public List<String> getGunNos() {
            return gunNos;
        }
    }

    /**
     * The station's oil names: type1 petrol, type2 diesel, type3 gas.
     */
    public static class ListBean {
        private List<String> type1;
        private List<String> type2;
        private List<String> type3;

        public List<String> getType1() {
            return type1;
        }

        public List<String> getType2() {
            return type2;
        }

        public List<String> getType3() {
            return type3;
        }
    }
}
