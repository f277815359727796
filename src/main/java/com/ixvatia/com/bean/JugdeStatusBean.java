package com.ixvatia.com.bean;

/**
 * The review switch: status 0 hides the game and doctor entries.
 */
public class JugdeStatusBean {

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

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
