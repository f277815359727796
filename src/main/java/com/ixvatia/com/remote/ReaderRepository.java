package com.ixvatia.com.remote;

import com.ixvatia.com.App;
import com.ixvatia.com.R;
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
import com.ixvatia.com.util.SpUtil;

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

    /** A gas order of amount yuan at a station's gun, answered with Alipay's order string. */
    public Observable<ChargeBean> getCZBOrder(String token, String czbToken, String gasId, String gunNo, String amount) {
        return mApi.getCZBOrder(token, czbToken, gasId, gunNo, amount);
    }

    public Observable<CZBOrderListBean> getCZBOrderList(String token) {
        return mApi.getCZBOrderList(token);
    }

    /** PDD goods: keyword and category filter (either may be empty), sort is the sort code. */
    public Observable<PddBean> getGoodslist(String userId, int page, String keyword, String sort, String cateId) {
        return mApi.getGoodslist(userId, page, keyword, cateId, sort);
    }

    public Observable<JDBean> getJdgoodslist(String userId, int page, String keyword, String sort, String cateId) {
        return mApi.getJdgoodslist(userId, page, keyword, cateId, sort);
    }

    public Observable<TaoBaoSearchBean> getTaobaoGoodsList(String method, String userId, int page, String keyword, String cateId, String sort) {
        return mApi.getTaobaoGoodsList(method, userId, page, keyword, cateId, sort);
    }

    /**
     * The charge calls carry the logged-in user's token as well as what the screens pass.
     */
    private static String token() {
        return SpUtil.getStr("USER_TOKEN");
    }

    public Observable<TelNumberBean> getTelNumber() {
        return mApi.getTelNumber(token());
    }

    public Observable<UserBalanceBean> getBalanceDetail(String userId, String page, String pageSize, String type) {
        return mApi.getBalanceDetail(token(), userId, page, pageSize, type);
    }

    /** Phone amounts (type "1") for the number's carrier; membership cards by category code ("2" to "11"). */
    public Observable<ChargeListBean> getFuluChargeList(String account, String type) {
        return mApi.getFuluChargeList(token(), account, type);
    }

    public Observable<PriceBean> getFuluPayPrice(String title, String itemId, String productClass, String flag) {
        return mApi.getFuluPayPrice(token(), title, itemId, productClass, flag);
    }

    public Observable<PriceBean> getFuluPriceVerify(String title, String itemId, String productClass, String flag) {
        return mApi.getFuluPriceVerify(token(), title, itemId, productClass, flag);
    }

    public Observable<ChargeBean> getFuluCharge(String account, String itemId, String payType, String title) {
        return mApi.getFuluCharge(token(), account, itemId, payType, title);
    }

    /** A membership card (product class "18") for an account, at the price the list showed. */
    public Observable<ChargeBean> getFuluVipCharge(String itemId, String account, String price, String proName, String payType) {
        return mApi.getFuluVipCharge(token(), itemId, account, price, proName, payType);
    }

    /** Data packs (type "2") for a phone number, QQ coins (type "7") for a QQ number. */
    public Observable<ChargeListBean> getChargeList(String type, String account) {
        return mApi.getChargeList(token(), type, account);
    }

    public Observable<PriceBean> getPrice(String title, String type, String account, String user, String itemId, String qq) {
        return mApi.getPrice(token(), title, type, account, user, itemId, qq);
    }

    public Observable<CVerifyBean> getCNumberVerify(String title, String account, String itemId, String qq, String user,
                                                    String remark, String chargeType, String payType, String autoCharge) {
        return mApi.getCNumberVerify(token(), title, account, itemId, qq, user, remark, chargeType, payType, autoCharge);
    }

    public Observable<ChargeBean> getCharge(String title, String account, String itemId, String qq, String user,
                                            String remark, String chargeType, String payType) {
        return mApi.getCharge(token(), title, account, itemId, qq, user, remark, chargeType, payType);
    }

    /** Landline amounts (list type "8") of a province's operator, e.g. ("8", "福建", "电信"). */
    public Observable<TelChargeBean> getTelChargeList(String type, String province, String operator) {
        return mApi.getTelChargeList(token(), type, province, operator);
    }

    /** The areas under the area {@code parent} ("0": the top level). */
    public Observable<CityListBean> getCityList(String parent) {
        return mApi.getCityList(token(), parent);
    }

    /** The tabs, with the goods of tab number {@code tab} at {@code page} ("0" is the first page). */
    public Observable<TuijianTopListBean> getTuiJianTopLis(String userId, String tab, String page) {
        return mApi.getTuiJianTopLis(userId, tab, page);
    }

    public Observable<TuiJianGoodsListBean> getTuiJianGoodsList(String token, String typeId) {
        return mApi.getTuiJianGoodsList(token, typeId);
    }

    /** Taobao goods for the home lists, in the list's own order unless a sort code is given. */
    public Observable<TaoBaoBean> getTaoBao(String userId, int page, String keyword, String sort, String cateId) {
        return mApi.getTaoBao("goods_list", userId, page, keyword, cateId, sort);
    }

    /** The classic home's head: banner, category row and the hot-sale block. */
    public Observable<ShouyeBannerBean> getHeadcolor(String userId) {
        return mApi.getHeadcolor(userId);
    }

    /** The classic home's hot list. */
    public Observable<ShouyetuijianBean> getBaokuanlist(String userId) {
        return mApi.getBaokuanlist(userId);
    }

    /** The same version request as getAppVersion, read as VersonUpDataBean. */
    public Observable<VersonUpDataBean> getVersionUpData(String type, String version) {
        return mApi.getVersionUpData(type, version);
    }

    public Observable<NewShouyeBannerBean> getBanner() {
        return mApi.getBanner();
    }

    /** The home's service menu with its second banner. */
    public Observable<NavBean> getNav() {
        return mApi.getNav();
    }

    /** The review switch: status 0 while this version is under review on the platform. */
    public Observable<JugdeStatusBean> getSH(String version, String platform) {
        return mApi.getSH(version, platform);
    }

    /** The newest version for the platform type ("2" Android) against the app's version name. */
    public Observable<AppVersionUpDataBean> getAppVersion(String type, String version) {
        return mApi.getAppVersion(type, version);
    }

    public Observable<SystemFixBean> getMaintenance() {
        return mApi.getMaintenance();
    }

    /** The user's phone, for the given token. */
    public Observable<TelNumberBean> getPhone(String token) {
        return mApi.getTelNumber(token);
    }

    public Observable<IsFristBean> isFrist() {
        return mApi.isFrist(token());
    }

    public Observable<ADBean> getAD() {
        return mApi.getAD(token());
    }

    public Observable<GameMsgBean> getGameMsg() {
        return mApi.getGameMsg(token());
    }

    /** Opens the game hall for the user's game account no. */
    public Observable<MessageBean> getGame(String no) {
        return mApi.getGame(token(), no);
    }
}
