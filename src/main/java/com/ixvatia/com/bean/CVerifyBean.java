package com.ixvatia.com.bean;

/**
 * The server's check of a charge before it is paid: only its status and message are read.
 */
public class CVerifyBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
