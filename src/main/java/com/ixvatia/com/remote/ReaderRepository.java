package com.ixvatia.com.remote;

import com.ixvatia.com.App;
import com.ixvatia.com.R;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.SendRakeBean;
import com.ixvatia.com.bean.ShareBean;
import com.ixvatia.com.bean.TaoBaoSearchBean;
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

    /** PDD goods: keyword and category filter (either may be empty), sort is the sort code. */
    public Observable<PddBean> getGoodslist(String userId, int page, String keyword, String cateId, String sort) {
        return mApi.getGoodslist(userId, page, keyword, cateId, sort);
    }

    public Observable<JDBean> getJdgoodslist(String userId, int page, String keyword, String cateId, String sort) {
        return mApi.getJdgoodslist(userId, page, keyword, cateId, sort);
    }

    public Observable<TaoBaoSearchBean> getTaobaoGoodsList(String method, String userId, int page, String keyword, String cateId, String sort) {
        return mApi.getTaobaoGoodsList(method, userId, page, keyword, cateId, sort);
    }
}
