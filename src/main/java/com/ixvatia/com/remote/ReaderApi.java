package com.ixvatia.com.remote;

import com.ixvatia.com.bean.CVerifyBean;
import com.ixvatia.com.bean.ChargeBean;
import com.ixvatia.com.bean.ChargeListBean;
import com.ixvatia.com.bean.CityListBean;
import com.ixvatia.com.bean.PriceBean;
import com.ixvatia.com.bean.SendRakeBean;
import com.ixvatia.com.bean.ShareBean;
import com.ixvatia.com.bean.TelChargeBean;
import com.ixvatia.com.bean.TelNumberBean;
import com.ixvatia.com.bean.TuiJianGoodsListBean;
import com.ixvatia.com.bean.TuijianTopListBean;
import com.ixvatia.com.bean.UserBalanceBean;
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
    @POST("user/phone")
    Observable<TelNumberBean> getTelNumber(@Field("token") String token);

    @FormUrlEncoded
    @POST("user/balanceDetail")
    Observable<UserBalanceBean> getBalanceDetail(@Field("token") String token, @Field("user_id") String userId,
                                                 @Field("page") String page, @Field("page_size") String pageSize,
                                                 @Field("type") String type);

    @FormUrlEncoded
    @POST("fulu/list")
    Observable<ChargeListBean> getFuluChargeList(@Field("token") String token, @Field("account") String account,
                                                 @Field("type") String type);

    @FormUrlEncoded
    @POST("fulu/price")
    Observable<PriceBean> getFuluPayPrice(@Field("token") String token, @Field("title") String title,
                                          @Field("item_id") String itemId, @Field("class") String productClass,
                                          @Field("flag") String flag);

    @FormUrlEncoded
    @POST("fulu/verify")
    Observable<PriceBean> getFuluPriceVerify(@Field("token") String token, @Field("title") String title,
                                             @Field("item_id") String itemId, @Field("class") String productClass,
                                             @Field("flag") String flag);

    @FormUrlEncoded
    @POST("fulu/order")
    Observable<ChargeBean> getFuluCharge(@Field("token") String token, @Field("account") String account,
                                         @Field("item_id") String itemId, @Field("pay_type") String payType,
                                         @Field("title") String title);

    @FormUrlEncoded
    @POST("fulu/vipOrder")
    Observable<ChargeBean> getFuluVipCharge(@Field("token") String token, @Field("item_id") String itemId,
                                            @Field("account") String account, @Field("price") String price,
                                            @Field("pro_name") String proName, @Field("pay_type") String payType);

    @FormUrlEncoded
    @POST("charge/list")
    Observable<ChargeListBean> getChargeList(@Field("token") String token, @Field("type") String type,
                                             @Field("account") String account);

    @FormUrlEncoded
    @POST("charge/price")
    Observable<PriceBean> getPrice(@Field("token") String token, @Field("title") String title,
                                   @Field("type") String type, @Field("account") String account,
                                   @Field("user") String user, @Field("item_id") String itemId,
                                   @Field("qq") String qq);

    @FormUrlEncoded
    @POST("charge/verify")
    Observable<CVerifyBean> getCNumberVerify(@Field("token") String token, @Field("title") String title,
                                             @Field("account") String account, @Field("item_id") String itemId,
                                             @Field("qq") String qq, @Field("user") String user,
                                             @Field("remark") String remark, @Field("charge_type") String chargeType,
                                             @Field("pay_type") String payType, @Field("auto_charge") String autoCharge);

    @FormUrlEncoded
    @POST("charge/order")
    Observable<ChargeBean> getCharge(@Field("token") String token, @Field("title") String title,
                                     @Field("account") String account, @Field("item_id") String itemId,
                                     @Field("qq") String qq, @Field("user") String user,
                                     @Field("remark") String remark, @Field("charge_type") String chargeType,
                                     @Field("pay_type") String payType);

    @FormUrlEncoded
    @POST("landline/list")
    Observable<TelChargeBean> getTelChargeList(@Field("token") String token, @Field("type") String type,
                                               @Field("province") String province, @Field("operator") String operator);

    @FormUrlEncoded
    @POST("area/cities")
    Observable<CityListBean> getCityList(@Field("token") String token, @Field("parent") String parent);

    @FormUrlEncoded
    @POST("tuijian/toplist")
    Observable<TuijianTopListBean> getTuiJianTopLis(@Field("user_id") String userId, @Field("tab") String tab, @Field("page") String page);

    @FormUrlEncoded
    @POST("tuijian/goods")
    Observable<TuiJianGoodsListBean> getTuiJianGoodsList(@Field("token") String token, @Field("tab") String typeId);
}
