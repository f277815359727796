/*
 * Holds the list of area names, each wrapped in its own DataBean.
 */
package com.ixvatia.com.bean;

import java.util.List;

/**
 * The areas a landline can be in, by name.
 */
public class CityListBean {

    private int status;
    private String message;
    /**
     * Null if the answer carries no data key; empty if the answer sends an empty list.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
