/*
 * Holds one server answer with a status code, a message and a data object whose list carries
 * record entries; the entry type declares no fields of its own.
 */
package com.ixvatia.com.bean;

import java.util.List;

/**
 * One page of the user's account records.
 */
public class UserBalanceBean {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
        }
    }
}
