/*
 * Holds the maintenance notice: an is_mro int and its text under data.
 */
package com.ixvatia.com.bean;

/**
 * The maintenance notice.
 */
public class SystemFixBean {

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
         * An int, so a missing key reads as 0.
         */
        private int is_mro;
        private String text;

        public int getIs_mro() {
            return is_mro;
        }

        public String getText() {
            return text;
        }
    }
}
