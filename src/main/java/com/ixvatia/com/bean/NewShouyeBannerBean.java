package com.ixvatia.com.bean;

import java.util.List;

/**
 * The home page's banner: each image with what a tap opens (type 1 gas stations, 2 buy card).
 */
public class NewShouyeBannerBean {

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

        private String pic;
        private int type;

        public String getPic() {
            return pic;
        }

        public int getType() {
            return type;
        }
    }
}
