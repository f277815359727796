/*
 * Holds the logged-in user's phone number under data.phone.
 */
package com.ixvatia.com.bean;

/**
 * The logged-in user's phone number.
 */
public class TelNumberBean {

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
         * Null if the answer carries no phone key.
         */
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
