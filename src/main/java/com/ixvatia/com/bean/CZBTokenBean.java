package com.ixvatia.com.bean;

/**
 * The gas token issued for the user's token; the station screens keep it as CZB_TOKEN.
 */
public class CZBTokenBean {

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
        private String token;

        public String getToken() {
            return token;
        }
    }
}
