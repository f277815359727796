package com.ixvatia.com.remote;

import com.ixvatia.com.App;
import com.ixvatia.com.R;
import com.ixvatia.com.bean.CZBDetailBean;
import com.ixvatia.com.bean.CZBSearchDetailBean;
import com.ixvatia.com.bean.CZBShouyeCardBean;
import com.ixvatia.com.bean.CZBTokenBean;
import com.ixvatia.com.bean.ChezhubangShouyeBean;
import com.ixvatia.com.bean.SendRakeBean;
import com.ixvatia.com.bean.ShareBean;
import com.ixvatia.com.bean.UserCenterBean;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one way to the server: each call answers an Observable of its bean. The server's address
 * is the string resource api_base_url.
 */
public class ReaderRepository {

    private static ReaderRepository sInstance;
    private final ReaderApi mApi;

    private ReaderRepository() {
        mApi = new Retrofit.Builder()
                .baseUrl(App.getContext().getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ReaderApi.class);
    }

    public static synchronized ReaderRepository getInstance() {
        if (sInstance == null) {
            sInstance = new ReaderRepository();
        }
        return sInstance;
    }

    public Observable<UserCenterBean> login(String phone) {
        return mApi.login(phone);
    }

    public Observable<UserCenterBean> getUserData(String token) {
        return mApi.getUserData(token);
    }

    public Observable<SendRakeBean> sendRake(String token) {
        return mApi.sendRake(token);
    }

    public Observable<ShareBean> getShare(String token) {
        return mApi.getShare(token, "share");
    }

    public Observable<ShareBean> getPromote(String token) {
        return mApi.getShare(token, "promote");
    }

    public Observable<CZBTokenBean> getCZBToken(String token) {
        return mApi.getCZBToken(token);
    }

    public Observable<CZBShouyeCardBean> getCZBCardList() {
        return mApi.getCZBCardList();
    }

    public Observable<ChezhubangShouyeBean> getChezhubangShouye(String lat, String lng, String oilName, String gasType, String page, String select) {
        return mApi.getChezhubangShouye(lat, lng, oilName, gasType, page, select);
    }

    public Observable<CZBDetailBean> getCZBDetail(String lat, String lng, String gasId, String czbToken, String oilName, String gasType) {
        return mApi.getCZBDetail(lat, lng, gasId, czbToken, oilName, gasType);
    }

    /**
     * The same call as the detail, made when another oil is chosen.
     */
    public Observable<CZBSearchDetailBean> getCZBGunDetail(String lat, String lng, String gasId, String czbToken, String oilName, String gasType) {
        return mApi.getCZBGunDetail(lat, lng, gasId, czbToken, oilName, gasType);
    }
}
