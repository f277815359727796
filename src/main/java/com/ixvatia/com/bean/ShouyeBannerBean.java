/*
 * Holds the head of the classic home page under data: a banner list, a category list and a single
 * show block. No object holds links between them; they are read separately. Everything besides
 * status comes in as strings. A key the answer lacks leaves its field null, so a missing show
 * block makes getShow() return null.
 */
package com.ixvatia.com.bean;

import java.util.List;

/**
 * The classic home's head: the banner, the category row and the show block (the hot-sale images
 * and texts with the recommendation tab each of them opens).
 */
public class ShouyeBannerBean {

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
         * The picture of each banner entry is named thumb, not pic as in NavBean's banner.
         */
        private List<BannerBean> banner;
        /**
         * Holds ShouyeBannerBean.DataBean.NavBean, the nested category class, not the top-level
         * NavBean; an import must pick the right one.
         */
        private List<NavBean> nav;
        private ShowBean show;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<NavBean> getNav() {
            return nav;
        }

        public ShowBean getShow() {
            return show;
        }

        public static class BannerBean {
            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }

        /** A category: SortActivity lists its goods. */
        public static class NavBean {
            /**
             * The category id as a string.
             */
            private String cateid;
            private String name;
            private String icon;

            public String getCateid() {
                return cateid;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * The hot-sale block: show6 the big image (热销), show2..4 the three small ones; its texts;
         * the ids are recommendation tab ids.
         */
        public static class ShowBean {
            /**
             * The image fields are show2, show3, show4 and show6; there is no show1 or show5.
             */
            private String show2;
            private String show3;
            private String show4;
            private String show6;
            /**
             * The texts come in three pairs, rexiao, baoyou and youhui, with two lines each.
             */
            private String rexiao1;
            private String rexiao2;
            private String baoyou1;
            private String baoyou2;
            private String youhui1;
            private String youhui2;
            /**
             * There are five ids but only three text pairs: baokuang_id and chaoji_id have no text
             * field of their own.
             */
            private String rexiao_id;
            private String baoyou_id;
            private String youhui_id;
            private String baokuang_id;
            private String chaoji_id;

            public String getShow2() {
                return show2;
            }

            public String getShow3() {
                return show3;
            }

            public String getShow4() {
                return show4;
            }

            public String getShow6() {
                return show6;
            }

            public String getRexiao1() {
                return rexiao1;
            }

            public String getRexiao2() {
                return rexiao2;
            }

            public String getBaoyou1() {
                return baoyou1;
            }

            public String getBaoyou2() {
                return baoyou2;
            }

            public String getYouhui1() {
                return youhui1;
            }

            public String getYouhui2() {
                return youhui2;
            }

            public String getRexiao_id() {
                return rexiao_id;
            }

            public String getBaoyou_id() {
                return baoyou_id;
            }

            public String getYouhui_id() {
                return youhui_id;
            }

            public String getBaokuang_id() {
                return baokuang_id;
            }

            public String getChaoji_id() {
                return chaoji_id;
            }
        }
    }
}
