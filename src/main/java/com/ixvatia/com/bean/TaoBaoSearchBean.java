package com.ixvatia.com.bean;

/**
 * A page of Taobao goods from the search or a category: the same answer as the home lists'
 * TaoBaoBean, under the name the search and category screens use.
 */
public class TaoBaoSearchBean extends TaoBaoBean {
}
