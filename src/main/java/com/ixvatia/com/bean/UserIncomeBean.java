/*
 * Wraps one income data object. Unlike the other answer types it has no status or message, and
 * every amount is kept as a string rather than a number.
 */
package com.ixvatia.com.bean;

/**
 * The income cards of the 'me' page: claimable, this month's and total rebate, and the phone.
 */
public class UserIncomeBean {

    private DataBean data;

    /**
     * Takes the data directly, so an income answer can be built from an income data object that is
     * already in hand.
     */
    public UserIncomeBean(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tbk_rake_back_real;
        private String text;
        private String tbk_rake_back;
        private String tbk_rake_back_all;
        private String phone;

        public String getTbk_rake_back_real() {
            return tbk_rake_back_real;
        }

        public String getText() {
            return text;
        }

        public String getTbk_rake_back() {
            return tbk_rake_back;
        }

        public String getTbk_rake_back_all() {
            return tbk_rake_back_all;
        }

        public String getPhone() {
            return phone;
        }
    }
}
