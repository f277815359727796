/*
 * Holds the server's answer about the logged-in user as a status, a message and a data object. The
 * data object bundles a token, the user's profile and the income cards. LoginActivity reads only
 * the token, the user id and the phone, and only when the status is 0.
 */
package com.ixvatia.com.bean;

/**
 * The logged-in user: login answers it with the new token, the 'me' page reads the user and the
 * income cards from it.
 */
public class UserCenterBean {

    /**
     * LoginActivity treats 0 as success and shows the message for any other value.
     */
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
         * Saved by LoginActivity under USER_TOKEN and sent with later requests.
         */
        private String token;
        private UserBean user;
        /**
         * Reuses the income data type, so the income cards have the same fields whether they come
         * from here or from an income answer.
         */
        private UserIncomeBean.DataBean income;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public UserIncomeBean.DataBean getIncome() {
            return income;
        }
    }

    public static class UserBean {
        /**
         * Stored as text under USER_ID, so 42 is saved as "42".
         */
        private int id;
        private String no;
        private String nickname;
        private String acatarUrl;
        private String commision_logo;
        private String phone;

        public int getId() {
            return id;
        }

        public String getNo() {
            return no;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAcatarUrl() {
            return acatarUrl;
        }

        public String getCommision_logo() {
            return commision_logo;
        }

        public String getPhone() {
            return phone;
        }
    }
}
