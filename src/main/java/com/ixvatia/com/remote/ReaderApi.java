/*
 * Declares the server's endpoints for Retrofit: each method is a POST to a path under the
 * repository's base URL. The call adapter wraps each answer in an RxJava Observable, and Gson
 * parses the body into the returned bean. Form-encoded methods send each @Field as a name=value
 * pair; a null argument leaves its field out, and an int such as page goes as its decimal text. A
 * few paths are declared twice with different beans, so one answer can be read in two shapes.
 */
package com.ixvatia.com.remote;

import com.ixvatia.com.bean.ADBean;
import com.ixvatia.com.bean.AppVersionUpDataBean;
import com.ixvatia.com.bean.CVerifyBean;
import com.ixvatia.com.bean.CZBDetailBean;
import com.ixvatia.com.bean.CZBOrderListBean;
import com.ixvatia.com.bean.CZBSearchDetailBean;
import com.ixvatia.com.bean.CZBShouyeCardBean;
import com.ixvatia.com.bean.CZBTokenBean;
import com.ixvatia.com.bean.ChargeBean;
import com.ixvatia.com.bean.ChargeListBean;
import com.ixvatia.com.bean.ChezhubangShouyeBean;
import com.ixvatia.com.bean.CityListBean;
import com.ixvatia.com.bean.GameMsgBean;
import com.ixvatia.com.bean.IsFristBean;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.JugdeStatusBean;
import com.ixvatia.com.bean.MessageBean;
import com.ixvatia.com.bean.NavBean;
import com.ixvatia.com.bean.NewShouyeBannerBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.PriceBean;
import com.ixvatia.com.bean.SendRakeBean;
import com.ixvatia.com.bean.ShareBean;
import com.ixvatia.com.bean.ShouyeBannerBean;
import com.ixvatia.com.bean.ShouyetuijianBean;
import com.ixvatia.com.bean.SystemFixBean;
import com.ixvatia.com.bean.TaoBaoBean;
import com.ixvatia.com.bean.TaoBaoSearchBean;
import com.ixvatia.com.bean.TelChargeBean;
import com.ixvatia.com.bean.TelNumberBean;
import com.ixvatia.com.bean.TuiJianGoodsListBean;
import com.ixvatia.com.bean.TuijianTopListBean;
import com.ixvatia.com.bean.UserBalanceBean;
import com.ixvatia.com.bean.UserCenterBean;
import com.ixvatia.com.bean.VersonUpDataBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls, one per repository method.
 */
public interface ReaderApi {

    /**
     * Sends only the phone number, and reads the answer with the same bean as user/info.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<UserCenterBean> login(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/info")
    Observable<UserCenterBean> getUserData(@Field("token") String token);

    @FormUrlEncoded
    @POST("user/sendRake")
    Observable<SendRakeBean> sendRake(@Field("token") String token);

    /**
     * type picks the content: the repository sends the literal "share" or "promote", so both of
     * its methods reach this one path.
     */
    @FormUrlEncoded
    @POST("user/share")
    Observable<ShareBean> getShare(@Field("token") String token, @Field("type") String type);

    @FormUrlEncoded
    @POST("czb/token")
    Observable<CZBTokenBean> getCZBToken(@Field("token") String token);

    @POST("czb/cardList")
    Observable<CZBShouyeCardBean> getCZBCardList();

    /**
     * Every value, page included, is a String, unlike the goods lists that take page as an int;
     * the server gets text either way.
     */
    @FormUrlEncoded
    @POST("czb/stations")
    Observable<ChezhubangShouyeBean> getChezhubangShouye(@Field("lat") String lat, @Field("lng") String lng,
                                                         @Field("oilName") String oilName, @Field("gasType") String gasType,
                                                         @Field("page") String page, @Field("select") String select);

    /**
     * Shares czb/detail and all six fields with getCZBGunDetail; only the bean that Gson fills
     * differs.
     */
    @FormUrlEncoded
    @POST("czb/detail")
    Observable<CZBDetailBean> getCZBDetail(@Field("lat") String lat, @Field("lng") String lng, @Field("gasId") String gasId,
                                           @Field("czbToken") String czbToken, @Field("oilName") String oilName,
                                           @Field("gasType") String gasType);

    /**
     * Same request as getCZBDetail, read as CZBSearchDetailBean; changing the fields of one leaves
     * the other as it was.
     */
    @FormUrlEncoded
    @POST("czb/detail")
    Observable<CZBSearchDetailBean> getCZBGunDetail(@Field("lat") String lat, @Field("lng") String lng, @Field("gasId") String gasId,
                                                    @Field("czbToken") String czbToken, @Field("oilName") String oilName,
                                                    @Field("gasType") String gasType);

    @FormUrlEncoded
    @POST("czb/order")
    Observable<ChargeBean> getCZBOrder(@Field("token") String token, @Field("czbToken") String czbToken,
                                       @Field("gasId") String gasId, @Field("gunNo") String gunNo,
                                       @Field("amount") String amount);

    @FormUrlEncoded
    @POST("czb/orders")
    Observable<CZBOrderListBean> getCZBOrderList(@Field("token") String token);

    /**
     * The form order is cateId then sort, while the repository's getGoodslist takes sort then
     * cateId and swaps them back when calling here.
     */
    @FormUrlEncoded
    @POST("goods/pddList")
    Observable<PddBean> getGoodslist(@Field("userId") String userId, @Field("page") int page, @Field("keyword") String keyword,
                                     @Field("cateId") String cateId, @Field("sort") String sort);

    /**
     * Same fields as goods/pddList, read as JDBean, with the same swap in the repository.
     */
    @FormUrlEncoded
    @POST("goods/jdList")
    Observable<JDBean> getJdgoodslist(@Field("userId") String userId, @Field("page") int page, @Field("keyword") String keyword,
                                      @Field("cateId") String cateId, @Field("sort") String sort);

    /**
     * Shares goods/taobaoList with getTaoBao; here method comes from the caller, while the
     * repository always sends "goods_list" for getTaoBao.
     */
    @FormUrlEncoded
    @POST("goods/taobaoList")
    Observable<TaoBaoSearchBean> getTaobaoGoodsList(@Field("method") String method, @Field("userId") String userId, @Field("page") int page,
                                                    @Field("keyword") String keyword, @Field("cateId") String cateId, @Field("sort") String sort);

    /**
     * The repository reaches user/phone two ways: getTelNumber sends the stored token, and
     * getPhone sends the token its caller passes.
     */
    @FormUrlEncoded
    @POST("user/phone")
    Observable<TelNumberBean> getTelNumber(@Field("token") String token);

    /**
     * userId and pageSize go out as user_id and page_size; page and page_size are sent as text.
     */
    @FormUrlEncoded
    @POST("user/balanceDetail")
    Observable<UserBalanceBean> getBalanceDetail(@Field("token") String token, @Field("user_id") String userId,
                                                 @Field("page") String page, @Field("page_size") String pageSize,
                                                 @Field("type") String type);

    /**
     * account comes before type here but after it in charge/list; both are named fields, so only
     * the Java argument order differs.
     */
    @FormUrlEncoded
    @POST("fulu/list")
    Observable<ChargeListBean> getFuluChargeList(@Field("token") String token, @Field("account") String account,
                                                 @Field("type") String type);

    /**
     * class is a Java keyword, so the field is filled from productClass; VipChargePresenter passes
     * its price argument into title.
     */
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

    /**
     * title is the last field here, though it is second in fulu/price and fulu/verify.
     */
    @FormUrlEncoded
    @POST("fulu/order")
    Observable<ChargeBean> getFuluCharge(@Field("token") String token, @Field("account") String account,
                                         @Field("item_id") String itemId, @Field("pay_type") String payType,
                                         @Field("title") String title);

    /**
     * Adds price and pro_name to the item, which fulu/order does not send.
     */
    @FormUrlEncoded
    @POST("fulu/vipOrder")
    Observable<ChargeBean> getFuluVipCharge(@Field("token") String token, @Field("item_id") String itemId,
                                            @Field("account") String account, @Field("price") String price,
                                            @Field("pro_name") String proName, @Field("pay_type") String payType);

    @FormUrlEncoded
    @POST("charge/list")
    Observable<ChargeListBean> getChargeList(@Field("token") String token, @Field("type") String type,
                                             @Field("account") String account);

    /**
     * type, account, user, item_id and qq all go in one form; any value the caller leaves null is
     * dropped from it.
     */
    @FormUrlEncoded
    @POST("charge/price")
    Observable<PriceBean> getPrice(@Field("token") String token, @Field("title") String title,
                                   @Field("type") String type, @Field("account") String account,
                                   @Field("user") String user, @Field("item_id") String itemId,
                                   @Field("qq") String qq);

    /**
     * Carries every field of charge/order plus auto_charge; the two forms differ only in that
     * field and in the path.
     */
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

    /**
     * Sends user_id and no token field; tab and page are text.
     */
    @FormUrlEncoded
    @POST("tuijian/toplist")
    Observable<TuijianTopListBean> getTuiJianTopLis(@Field("user_id") String userId, @Field("tab") String tab, @Field("page") String page);

    /**
     * The Java parameter typeId is sent under the field name tab.
     */
    @FormUrlEncoded
    @POST("tuijian/goods")
    Observable<TuiJianGoodsListBean> getTuiJianGoodsList(@Field("token") String token, @Field("tab") String typeId);

    /**
     * Same path and fields as getTaobaoGoodsList, read as TaoBaoBean.
     */
    @FormUrlEncoded
    @POST("goods/taobaoList")
    Observable<TaoBaoBean> getTaoBao(@Field("method") String method, @Field("userId") String userId, @Field("page") int page,
                                     @Field("keyword") String keyword, @Field("cateId") String cateId, @Field("sort") String sort);

    /**
     * Both shouye calls name the user by userId rather than by a token.
     */
    @FormUrlEncoded
    @POST("shouye/head")
    Observable<ShouyeBannerBean> getHeadcolor(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("shouye/baokuan")
    Observable<ShouyetuijianBean> getBaokuanlist(@Field("userId") String userId);

    /**
     * home/version is also declared as getAppVersion with the same fields; only the bean Gson
     * fills differs.
     */
    @FormUrlEncoded
    @POST("home/version")
    Observable<VersonUpDataBean> getVersionUpData(@Field("type") String type, @Field("version") String version);

    @POST("home/banner")
    Observable<NewShouyeBannerBean> getBanner();

    @POST("home/nav")
    Observable<NavBean> getNav();

    @FormUrlEncoded
    @POST("home/sh")
    Observable<JugdeStatusBean> getSH(@Field("version") String version, @Field("platform") String platform);

    @FormUrlEncoded
    @POST("home/version")
    Observable<AppVersionUpDataBean> getAppVersion(@Field("type") String type, @Field("version") String version);

    @POST("home/maintenance")
    Observable<SystemFixBean> getMaintenance();

    /**
     * home/first, home/ad and home/gameMsg each send only the token, which the repository fills
     * from SpUtil.
     */
    @FormUrlEncoded
    @POST("home/first")
    Observable<IsFristBean> isFrist(@Field("token") String token);

    @FormUrlEncoded
    @POST("home/ad")
    Observable<ADBean> getAD(@Field("token") String token);

    @FormUrlEncoded
    @POST("home/gameMsg")
    Observable<GameMsgBean> getGameMsg(@Field("token") String token);

    /**
     * no is sent under that name next to the stored token.
     */
    @FormUrlEncoded
    @POST("home/game")
    Observable<MessageBean> getGame(@Field("token") String token, @Field("no") String no);
}
