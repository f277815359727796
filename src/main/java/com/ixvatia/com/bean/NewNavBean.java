package com.ixvatia.com.bean;

/**
 * One entry of the home page's built-in menu: its icon (a resource id) and title.
 */
public class NewNavBean {

    private int id;
    private String title;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
