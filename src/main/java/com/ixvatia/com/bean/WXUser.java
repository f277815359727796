package com.ixvatia.com.bean;

/**
 * The WeChat user that the 'me' page keeps; nothing fills it.
 */
public class WXUser {
}
