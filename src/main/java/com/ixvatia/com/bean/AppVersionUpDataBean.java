package com.ixvatia.com.bean;

import java.util.List;

/**
 * The newest app version: type 1 forced, 2 none, 3 once a day; its changes and APK address.
 */
public class AppVersionUpDataBean {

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
        private List<String> list;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getList() {
            return list;
        }
    }
}
