/*
 * Reads only an answer's status and message; other keys are ignored.
 */
package com.ixvatia.com.bean;

public class MessageBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
