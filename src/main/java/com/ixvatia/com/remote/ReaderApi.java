package com.ixvatia.com.remote;

import com.ixvatia.com.bean.SendRakeBean;
import com.ixvatia.com.bean.ShareBean;
import com.ixvatia.com.bean.TuiJianGoodsListBean;
import com.ixvatia.com.bean.TuijianTopListBean;
import com.ixvatia.com.bean.UserCenterBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls, one per repository method.
 */
public interface ReaderApi {

    @FormUrlEncoded
    @POST("user/login")
    Observable<UserCenterBean> login(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/info")
    Observable<UserCenterBean> getUserData(@Field("token") String token);

    @FormUrlEncoded
    @POST("user/sendRake")
    Observable<SendRakeBean> sendRake(@Field("token") String token);

    @FormUrlEncoded
    @POST("user/share")
    Observable<ShareBean> getShare(@Field("token") String token, @Field("type") String type);

    @FormUrlEncoded
    @POST("tuijian/toplist")
    Observable<TuijianTopListBean> getTuiJianTopLis(@Field("user_id") String userId, @Field("tab") String tab, @Field("page") String page);

    @FormUrlEncoded
    @POST("tuijian/goods")
    Observable<TuiJianGoodsListBean> getTuiJianGoodsList(@Field("token") String token, @Field("tab") String typeId);
}
