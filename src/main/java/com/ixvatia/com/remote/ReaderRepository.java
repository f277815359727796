package com.ixvatia.com.remote;

import com.ixvatia.com.App;
import com.ixvatia.com.R;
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
}
