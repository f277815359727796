package com.ixvatia.com.bean;

/**
 * The version data of the second version request; the screen only checks that it came.
 */
public class VersonUpDataBean {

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
        private int type;
        private String url;
    }
}
