/*
 * Declares no members; it only joins RxPresenter to PromoterContract's View and Presenter.
 */
package com.ixvatia.com.presenter;

import com.ixvatia.com.base.RxPresenter;
import com.ixvatia.com.contact.PromoterContract;

public class PromoterPresenter extends RxPresenter<PromoterContract.View> implements PromoterContract.Presenter {
}
