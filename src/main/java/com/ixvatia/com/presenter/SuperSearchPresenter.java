/*
 * A presenter with no methods of its own, tying the search view to RxPresenter.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.SuperSearchContract;

public class SuperSearchPresenter extends RxPresenter<SuperSearchContract.View> implements SuperSearchContract.Presenter {
}
