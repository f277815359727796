/*
 * Declares no members; it only joins RxPresenter to FuliContract's View and Presenter.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.FuliContract;

public class FuliPresenter extends RxPresenter<FuliContract.View> implements FuliContract.Presenter {
}
