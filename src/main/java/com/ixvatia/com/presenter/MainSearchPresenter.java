package com.ixvatia.com.presenter;

import com.ixvatia.com.contact.MainSearchContract;

/**
 * The search asks the same goods lists as a category (SortPresenter), with its keyword.
 */
public class MainSearchPresenter extends SortPresenter implements MainSearchContract.Presenter {
}
