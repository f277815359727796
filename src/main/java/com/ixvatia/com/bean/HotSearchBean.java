package com.ixvatia.com.bean;

/**
 * The hot-search answer that the search contract can show; no call asks for it and nothing of
 * it is read.
 */
public class HotSearchBean {
}
