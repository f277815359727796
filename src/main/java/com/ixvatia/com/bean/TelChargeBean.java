package com.ixvatia.com.bean;

import java.util.List;

/**
 * The landline top-up amounts on offer: each with its label (e.g. "50元") and item id.
 */
public class TelChargeBean {

    private int status;
    private String message;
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
        private String itemId;
        private String title;

        public String getItemId() {
            return itemId;
        }

        public String getTitle() {
            return title;
        }
    }
}
