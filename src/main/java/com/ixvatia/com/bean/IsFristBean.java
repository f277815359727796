/*
 * Holds the first-login notice: a toast number and its text under data.
 */
package com.ixvatia.com.bean;

/**
 * The first-login notice.
 */
public class IsFristBean {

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
        private int toast;
        private String text;

        public int getToast() {
            return toast;
        }

        public String getText() {
            return text;
        }
    }
}
