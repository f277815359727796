package com.ixvatia.com.bean;

/**
 * The station again after another oil was chosen: the same answer as the detail, of which the
 * screen reads the new prices, guns and the address.
 */
public class CZBSearchDetailBean extends CZBDetailBean {
}
