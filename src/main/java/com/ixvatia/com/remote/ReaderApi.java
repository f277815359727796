package com.ixvatia.com.remote;

import com.ixvatia.com.bean.CZBDetailBean;
import com.ixvatia.com.bean.CZBSearchDetailBean;
import com.ixvatia.com.bean.CZBShouyeCardBean;
import com.ixvatia.com.bean.CZBTokenBean;
import com.ixvatia.com.bean.ChezhubangShouyeBean;
import com.ixvatia.com.bean.SendRakeBean;
import com.ixvatia.com.bean.ShareBean;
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
    @POST("czb/token")
    Observable<CZBTokenBean> getCZBToken(@Field("token") String token);

    @POST("czb/cardList")
    Observable<CZBShouyeCardBean> getCZBCardList();

    @FormUrlEncoded
    @POST("czb/stations")
    Observable<ChezhubangShouyeBean> getChezhubangShouye(@Field("lat") String lat, @Field("lng") String lng,
                                                         @Field("oilName") String oilName, @Field("gasType") String gasType,
                                                         @Field("page") String page, @Field("select") String select);

    @FormUrlEncoded
    @POST("czb/detail")
    Observable<CZBDetailBean> getCZBDetail(@Field("lat") String lat, @Field("lng") String lng, @Field("gasId") String gasId,
                                           @Field("czbToken") String czbToken, @Field("oilName") String oilName,
                                           @Field("gasType") String gasType);

    @FormUrlEncoded
    @POST("czb/detail")
    Observable<CZBSearchDetailBean> getCZBGunDetail(@Field("lat") String lat, @Field("lng") String lng, @Field("gasId") String gasId,
                                                    @Field("czbToken") String czbToken, @Field("oilName") String oilName,
                                                    @Field("gasType") String gasType);
}
