package com.ixvatia.com.remote;

import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.SendRakeBean;
import com.ixvatia.com.bean.ShareBean;
import com.ixvatia.com.bean.TaoBaoSearchBean;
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
    @POST("goods/pddList")
    Observable<PddBean> getGoodslist(@Field("userId") String userId, @Field("page") int page, @Field("keyword") String keyword,
                                     @Field("cateId") String cateId, @Field("sort") String sort);

    @FormUrlEncoded
    @POST("goods/jdList")
    Observable<JDBean> getJdgoodslist(@Field("userId") String userId, @Field("page") int page, @Field("keyword") String keyword,
                                      @Field("cateId") String cateId, @Field("sort") String sort);

    @FormUrlEncoded
    @POST("goods/taobaoList")
    Observable<TaoBaoSearchBean> getTaobaoGoodsList(@Field("method") String method, @Field("userId") String userId, @Field("page") int page,
                                                    @Field("keyword") String keyword, @Field("cateId") String cateId, @Field("sort") String sort);
}
