package com.ixvatia.com.bean;

/**
 * One row of the welfare menu: its icon (a drawable resource id), title and description.
 */
public class FuliListBean {

    private int imgPath;
    private String title;
    private String describe;

    public int getImgPath() {
        return imgPath;
    }

    public void setImgPath(int imgPath) {
        this.imgPath = imgPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
