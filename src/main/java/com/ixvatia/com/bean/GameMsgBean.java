package com.ixvatia.com.bean;

/**
 * The game hall notice: is_show "1" asks first, with text; no is the game account.
 */
public class GameMsgBean {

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

        private String is_show;
        private String text;
        private String no;

        public String getIs_show() {
            return is_show;
        }

        public String getText() {
            return text;
        }

        public String getNo() {
            return no;
        }
    }
}
