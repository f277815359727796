/*
 * Holds the answer to creating a charge order, with the pay data under data in one of two shapes:
 * a single order string, or a set of WeChat pay parameters in ArrBean. Both fields exist side by
 * side, and nothing here marks which one was filled, so a caller tests the one for its pay way
 * against null.
 */
package com.ixvatia.com.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A charge order: the order string handed to Alipay (response) or the parameters of WeChat's
 * pay request (arr), whichever pay way the order was made for.
 */
public class ChargeBean {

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
         * A plain string, left as it came with nothing parsed out of it.
         */
        private String response;
        private ArrBean arr;

        public String getResponse() {
            return response;
        }

        public ArrBean getArr() {
            return arr;
        }

        public static class ArrBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * The answer's key is package, a Java keyword that cannot name a field, so the
             * annotation binds it to packageX.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * Kept as a string, so no number conversion happens while parsing.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }

            /**
             * Prints every pay parameter except sign.
             */
            @Override
            public String toString() {
                return "ArrBean{appid=" + appid + ", partnerid=" + partnerid + ", prepayid=" + prepayid
                        + ", package=" + packageX + ", noncestr=" + noncestr + ", timestamp=" + timestamp + "}";
            }
        }
    }
}
