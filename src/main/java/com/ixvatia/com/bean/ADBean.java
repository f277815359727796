/*
 * Holds the parsed start-up ad answer: a status and message around one data object that carries a
 * show flag, text, button label, picture, link and title.
 */
package com.ixvatia.com.bean;

/**
 * The start-up ad.
 */
public class ADBean {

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
         * An int flag, not a boolean; nothing here gives its values a meaning.
         */
        private int is_show;
        private String text;
        private String button;
        private String pic;
        private String url;
        private String title;

        public int getIs_show() {
            return is_show;
        }

        public String getText() {
            return text;
        }

        public String getButton() {
            return button;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
