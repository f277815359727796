/*
 * Holds the service menu and the second banner under data, as two separate lists.
 */
package com.ixvatia.com.bean;

import java.util.List;

/**
 * The home page's service menu and its second banner.
 */
public class NavBean {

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
         * Each entry carries only a picture; it has no link or type.
         */
        private List<BannerBean> banner;
        private List<MenuBean> menu;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<MenuBean> getMenu() {
            return menu;
        }

        /**
         * A different class from ShouyeBannerBean.DataBean.BannerBean, which names its picture
         * thumb rather than pic.
         */
        public static class BannerBean {

            private String pic;

            public String getPic() {
                return pic;
            }
        }

        public static class MenuBean {

            /**
             * An int, so an entry without a type reads as 0.
             */
            private int type;
            private String title;
            private String icon;

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
