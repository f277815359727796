/*
 * Shows one tab of a home screen for the shop kind set by setType (0, 1 or 2). The tab holds a
 * goods list whose header carries two banners, a five-column menu grid and a search tip. The
 * presenter fetches goods pages, banners, the menu and a status flag, and its show* callbacks fill
 * the adapters, so all three goods responses end up as one item bean type in one adapter. The
 * first page loads only after both onActivityCreated and a visible hint have been seen, and later
 * pages come from load-more or from refresh. Menu taps go through navTurn to other screens, an
 * event bus post, or the game flow: getGameMsg, an optional confirm dialog, getGame, then account
 * sync and the game center.
 */
package com.ixvatia.com.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.activity.ActivatedWebActivity;
import com.ixvatia.com.activity.BaopinActivity;
import com.ixvatia.com.activity.BaoyouActivity;
import com.ixvatia.com.activity.DaEQuanActivity;
import com.ixvatia.com.activity.ShenQianActivity;
import com.ixvatia.com.base.BaseMVPFragment;
import com.ixvatia.com.bean.ADBean;
import com.ixvatia.com.bean.AppVersionUpDataBean;
import com.ixvatia.com.bean.GameMsgBean;
import com.ixvatia.com.bean.IsFristBean;
import com.ixvatia.com.bean.JDBean;
import com.ixvatia.com.bean.JugdeStatusBean;
import com.ixvatia.com.bean.MessageBean;
import com.ixvatia.com.bean.NavBean;
import com.ixvatia.com.bean.NewNavBean;
import com.ixvatia.com.bean.NewShouyeBannerBean;
import com.ixvatia.com.bean.PddBean;
import com.ixvatia.com.bean.SystemFixBean;
import com.ixvatia.com.bean.TaoBaoBean;
import com.ixvatia.com.bean.TaoBaoSendBean;
import com.ixvatia.com.bean.TelNumberBean;
import com.ixvatia.com.bean.UserCenterBean;
import com.ixvatia.com.buycard.BuyCardActivity;
import com.ixvatia.com.chezhubang.ChezhubangShouyeActivity;
import com.ixvatia.com.contact.NewShouyeContract;
import com.ixvatia.com.event.MainEvent;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.newshouye.adapter.NewGoodsListAdapter;
import com.ixvatia.com.newshouye.adapter.NewNavAdapter;
import com.ixvatia.com.presenter.NewShouyePresenter;
import com.ixvatia.com.psychological.PsychologicalActivity;
import com.ixvatia.com.util.BannerImageLoader;
import com.ixvatia.com.util.DeviceUtil;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SizeChangeUtil;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.widget.CatchLinerLayoutManager;
import com.ixvatia.com.widget.HeaderFooterRecyclerView;
import com.ixvatia.com.widget.LoadingDialog;
import com.ledong.lib.leto.Leto;
import com.ledong.lib.leto.MgcAccountManager;
import com.leto.game.base.bean.LoginResultBean;
import com.leto.game.base.listener.SyncUserInfoListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view side of NewShouyeContract, so every network result reaches it through the show*
 * methods and error paths. Many contract callbacks are left empty because this tab has nothing to
 * show for them.
 */
public class SimpleNewShouyeFragment extends BaseMVPFragment<NewShouyePresenter> implements NewShouyeContract.View {

    private HeaderFooterRecyclerView mGoodsListRV ;
    private HeaderFooterRecyclerView mNavRV ;

    private Banner mBannerIV ;
    private View headview ;

    private NewNavAdapter mNewNavAdapter ;
    private Button mShengqianBtnl;
    private TextView tips;

    private NewGoodsListAdapter mNewGoodsListAdapter;
    private List<NewNavBean> mNavList = new ArrayList<>() ;
    private SmartRefreshLayout smartRefreshLayout;
    private Banner mBanner2IV;
    /**
     * Together with isVisibleToUser, gates the first load in isCanLoadData; both must be true at
     * the same time, and both are cleared once loading starts.
     */
    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until a non-empty stored token is read, and it keeps its last value when the
     * store is empty. It is passed through String.valueOf, so a null token is sent as the text
     * "null".
     */
    private String USER_TOKEN;
    private String mUserId;
    private ImageView mBackIcon;

    private Dialog noNetWorkDialog;
    private ContentScrollCallback mContentScrollCallback ;
    private Dialog mTurnGameDialog;
    private Dialog mNoCDialog;

    /**
     * Read by index together with mTitle in processLogic; the loop runs to iconId.length, so
     * mTitle must have at least as many entries.
     */
    private int[] iconId = {
            R.mipmap.icon_chongzhi,R.mipmap.icon_chehzu,R.mipmap.youxi, R.mipmap.icon_baoyou, R.mipmap.icon_daequan
    };
    private String[] mTitle = {
            "充值中心", "加油省钱", "游戏大厅", "9.9包邮", "超值券"
    };
    /**
     * Read by processLogic for the tip text and by every goods request, so setType has to be
     * called before the view logic runs for the tip to match.
     */
    private int type ;//0淘宝  1京东  2拼多多
    private List<String> mList = new ArrayList<>();
    /**
     * Set by refresh to the caller's layout; each goods callback and error then end that layout's
     * refresh when it is non-null, and until refresh is called it stays null and nothing is
     * finished.
     */
    private SmartRefreshLayout loadmoresf;

    /**
     * Kept parallel to mTaoBaoDataList: entry i here holds the coupon details for goods entry i
     * there, so both are cleared and appended together.
     */
    private List<TaoBaoSendBean> sendData = new ArrayList<>();

    private List<String> bannerlist =new ArrayList() ;
    private List<String> bannerlist2 =new ArrayList() ;
    private List<NavBean.DataBean.MenuBean> navList = new ArrayList<>();//导航数据
    /**
     * Starts at 1, goes back to 1 on the first load and on refresh, and goes up by one on each
     * load-more.
     */
    private int PageNumber =1 ;
    /**
     * Full menu from the last showNav; showSH filters it or shows it whole depending on the status
     * it receives.
     */
    private List<NavBean.DataBean.MenuBean> mNavMenuList = new ArrayList<>();
    /**
     * Each shop type keeps its own list, so the pages already shown for one type are separate from
     * the others; a first page clears the list and later pages append to it.
     */
    private List<PddBean.DataBean.ListBean> mPddDataList = new ArrayList<>();
    private List<PddBean.DataBean.ListBean> mJdDataList = new ArrayList<>();
    private List<PddBean.DataBean.ListBean> mTaoBaoDataList = new ArrayList<>();




    @Override
    protected NewShouyePresenter bindPresenter() {

        return new NewShouyePresenter();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        isCanLoadData();
    }

    /**
     * Loads only when the view is ready and the tab is visible. With a network it shows the
     * loading dialog, resets the page to 1 and asks for the first goods page of the current type,
     * the banner and the menu. Without a network it shows the no-network dialog instead and keeps
     * the flags, so a later visible hint tries again.
     */
    private void isCanLoadData() {
        if (!isViewInitiated) {
            return;
        }
        if (isVisibleToUser) {
            //初始化加载数据
            if (NetworkUtils.isNetWorkAvailable(getActivity())) {
                // The dialog is closed again by whichever goods callback or error answers this
                // request.
                loadingDialog.show();
                PageNumber =1 ;
                // A non-empty stored token replaces USER_TOKEN; an empty one leaves the previous
                // value in place.
                if (!"".equals(SpUtil.getStr("USER_TOKEN"))) {
                    USER_TOKEN = SpUtil.getStr("USER_TOKEN");
                }
                // A type other than 0, 1 or 2 requests no goods at all, though the banner and menu
                // are still requested.
                switch (type){
                    case 0:
                        // The last argument is the flag that reaches the show* callbacks as
                        // shuxin. True clears the list before adding the new page. False appends
                        // and ends the load-more animation. The first page passes true.
                        mPresenter.getTaobaoGoodslist(String.valueOf(USER_TOKEN),PageNumber,"","","",true);
                        break ;
                    case 1:
                        mPresenter.getJdgoodslist(String.valueOf(USER_TOKEN),PageNumber,"","","",true);
                        break ;
                    case 2:
                        mPresenter.getGoodslist(String.valueOf(USER_TOKEN),PageNumber,"","","",true);
                        break ;
                }
                mPresenter.getBanner() ;
                mPresenter.getNac() ;

                // Clearing both flags stops later visibility changes from loading the first page
                // again, because isViewInitiated is only set back to true by onActivityCreated.
                isViewInitiated = false;
                isVisibleToUser = false;
            }else{
                // The check keeps a dialog that is already open from being shown a second time.
                if(!noNetWorkDialog.isShowing()){
                    noNetWorkDialog.show();
                }
            }
        } //else do nothing.
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (this.isVisibleToUser) {
            isCanLoadData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_newshouye_vplayout;
    }

    @Override
    protected void initWidget(Bundle root) {
        super.initWidget(root);
        // The goods list and its refresh layout come from the content layout; the rest of the
        // widgets live in the header inflated in processLogic.
        mGoodsListRV = getViewById(R.id.newshouye_vp_goodslist);
        smartRefreshLayout = getViewById(R.id.newshouye_vp_refresh);

    }

    @Override
    protected void initClick() {
        super.initClick();

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The no-network dialog and the loading dialog are both created here, before any load-more
        // or retry can use them.
        initDialog();
        loadingDialog = new LoadingDialog(getActivity());
        mTurnGameDialog = new Dialog(getActivity());
        mNoCDialog = new Dialog(getActivity());
        // Pull-to-refresh is turned off here, so a full reload only happens through refresh with
        // the caller's layout, while this layout handles load-more.
        smartRefreshLayout.setEnableRefresh(false);
        for (int i = 0; i <iconId.length ; i++) {
            NewNavBean newNavBean = new NewNavBean() ;
            newNavBean.setId(iconId[i]);
            newNavBean.setTitle(mTitle[i]);
            mNavList.add(newNavBean) ;
        }
        CatchLinerLayoutManager layoutManager = new CatchLinerLayoutManager(getActivity()) ;
        mGoodsListRV.setLayoutManager(layoutManager);
        mNewGoodsListAdapter = new NewGoodsListAdapter(getActivity()) ;
        mGoodsListRV.setAdapter(mNewGoodsListAdapter);
        // The header is inflated with the list as parent but not attached, so it gets layout
        // params from the list; addHeaderView below then puts it above the goods rows.
        headview = LayoutInflater.from(getActivity()).inflate(R.layout.newshouye_headview, mGoodsListRV, false);

        mBannerIV = headview.findViewById(R.id.newshouye_vp_banner);
        mBanner2IV = headview.findViewById(R.id.newshouye_banner2);
        mNavRV = headview.findViewById(R.id.newshouye_vp_tips_nav);
        tips =  headview.findViewById(R.id.newshouye_vp_tips_text);
        mShengqianBtnl =  headview.findViewById(R.id.newshouye_vp_tips_button);
         mShengqianBtnl.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(getActivity() ,ShenQianActivity.class) ;
                 // The shop type is passed on so the opened screen can match this tab.
                 intent.putExtra("shenqianlayoutType",type) ;
                 startActivity(intent);
             }
         });

        switch (type) {
            case 0:
                tips.setText("1.打开淘宝  2.复制商品标题  3.搜索标题查券") ;
                break;
            case 1:
                tips.setText("1.打开京东  2.复制商品标题  3.搜索标题查券") ;
                break;
            case 2:
                tips.setText("1.打开拼多多  2.复制商品标题  3.搜索标题查券") ;
                break;
        }

        // Five columns, so each row of the menu grid holds five entries.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),5) ;
        mNavRV.setLayoutManager(gridLayoutManager);
        mNewNavAdapter = new NewNavAdapter(getActivity()) ;
        mNavRV.setAdapter(mNewNavAdapter);
        // The banner is requested here and again in isCanLoadData, so showBanner can run more than
        // once; it clears its list each time.
        mPresenter.getBanner() ;
        mGoodsListRV.addHeaderView(headview);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the network check, so it has already moved on
                // when the no-network branch ends the load-more animation.
                PageNumber++  ;
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    noNetWorkDialog.show();
                    smartRefreshLayout.finishLoadMore();
                }else {
                    switch (type) {
                        case 0:
                            // Passing false makes the callback append this page to the current
                            // list and end the load-more animation.
                            mPresenter.getTaobaoGoodslist(String.valueOf(USER_TOKEN),PageNumber,"","","",false);
                            break;
                        case 1:
                            mPresenter.getJdgoodslist(String.valueOf(USER_TOKEN),PageNumber,"","","",false);
                            break;
                        case 2:
                            mPresenter.getGoodslist(String.valueOf(USER_TOKEN),PageNumber,"","","",false);
                            break;
                    }
                }

            }
        });
        // Every vertical scroll step of the goods list is passed as dy to the callback, if one has
        // been set.
        mGoodsListRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mContentScrollCallback != null) {
                    mContentScrollCallback.onScrolled(dy);
                }
            }
        });
    }

    /**
     * Stores the shop kind: 0, 1 or 2 choose the request, tip text and adapter mode used
     * throughout the fragment.
     */
    public void setType(int type){
        this.type = type ;
    }
    /**
     * Reloads page 1 for layoutType, together with the menu and the banner. For example,
     * refresh(1, layout) sets PageNumber to 1, calls getJdgoodslist with true, and when
     * showJdgoodslist runs it clears mJdDataList, adds the new page and ends the given layout's
     * refresh.
     */
    public void refresh(int layoutType,SmartRefreshLayout smartRefreshLayout) {
        PageNumber =1 ;
        if (!"".equals(SpUtil.getStr("USER_TOKEN"))) {
            USER_TOKEN = SpUtil.getStr("USER_TOKEN");
        }
        mPresenter.getNac() ;
        mPresenter.getBanner() ;
        switch (layoutType){
            case 0:
                mPresenter.getTaobaoGoodslist(String.valueOf(USER_TOKEN),PageNumber,"","","",true);
                break ;
            case 1:
                mPresenter.getJdgoodslist(String.valueOf(USER_TOKEN),PageNumber,"","","",true);
                break ;
            case 2:
                mPresenter.getGoodslist(String.valueOf(USER_TOKEN),PageNumber,"","","",true);
                break ;
        }
        // Kept so that the goods callbacks and error can end this refresh when their answer
        // arrives.
        loadmoresf = smartRefreshLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
         // Picks up a token saved while the fragment was in the background, such as after a login
         // screen.
         if(!"".equals(SpUtil.getStr("USER_TOKEN"))){
        USER_TOKEN = SpUtil.getStr("USER_TOKEN");
        }
    }

    @Override
    public void showGoodslist(PddBean pddBean ,boolean shuxin ,int page) {
        // A response with no list still ends the load-more animation and the caller's refresh and
        // closes the loading dialog, so the UI never stays stuck. The current list is left as it
        // was.
        if(pddBean==null || pddBean.getData()==null || pddBean.getData().getList()==null){
            smartRefreshLayout.finishLoadMore();
            if (loadmoresf!=null){
                loadmoresf.finishRefresh();
            }
            loadingDialog.dismiss();
            return;
        }
        // For example, page 1 with 20 items and then page 2 with 20 items leaves 40 items in
        // mPddDataList, while a new first page brings it back to that page's 20.
        if (shuxin){
            mPddDataList.clear() ;
        }else {
            smartRefreshLayout.finishLoadMore();
        }
        if(pddBean!=null && pddBean.getData()!=null && pddBean.getData().getList()!=null){
            mPddDataList.addAll(pddBean.getData().getList());
        }
        Log.d("dsadadsas",mPddDataList.toString()) ;

        // The adapter is handed the accumulated list and told it holds mode 1 items.
        mNewGoodsListAdapter.setGoodslist(mPddDataList);
        mNewGoodsListAdapter.setGoodstype(1);

        if (loadmoresf!=null){
            loadmoresf.finishRefresh();
        }
        loadingDialog.dismiss();


    }

    @Override
    public void showJdgoodslist(JDBean jdBean ,boolean shuxin ,int page) {
        if(jdBean==null || jdBean.getData()==null || jdBean.getData().getList()==null){
            smartRefreshLayout.finishLoadMore();
            if (loadmoresf!=null){
                loadmoresf.finishRefresh();
            }
            loadingDialog.dismiss();
            return;
        }
        if (shuxin) {
            mJdDataList.clear();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
        for (int i = 0; i <jdBean.getData().getList().size() ; i++) {
            PddBean.DataBean.ListBean listBean = new PddBean.DataBean.ListBean() ;
           listBean.setCoupon_discount(jdBean.getData().getList().get(i).getCoupon_discount());
           listBean.setGoods_thumbnail_url( jdBean.getData().getList().get(i).getGoods_thumbnail_url()) ;
           // The thumbnail address is used for both the thumbnail and the main image of each item.
           listBean.setGoods_image_url( jdBean.getData().getList().get(i).getGoods_thumbnail_url()) ;
           listBean.setGoods_name( jdBean.getData().getList().get(i).getGoods_name()) ;
           listBean.setMin_group_price( jdBean.getData().getList().get(i).getMin_group_price()) ;
           listBean.setNow_price( jdBean.getData().getList().get(i).getNow_price()) ;
           // The item's sku id becomes the goods id of the list entry.
           listBean.setGoods_id(jdBean.getData().getList().get(i).getSkuId());
            mJdDataList.add(listBean) ;
        }
            // The adapter always receives the whole accumulated list, not just the new page.
            mNewGoodsListAdapter.setGoodslist(mJdDataList);
             mNewGoodsListAdapter.setGoodstype(2);

        if (loadmoresf!=null){
            loadmoresf.finishRefresh();
        }
        loadingDialog.dismiss();

    }

    @Override
    public void showTaoBaoGoodslist(TaoBaoBean taoBaoBean ,boolean shuxin ,int page) {

        if(taoBaoBean==null || taoBaoBean.getData()==null || taoBaoBean.getData().getResult_list()==null){
            smartRefreshLayout.finishLoadMore();
            if (loadmoresf!=null){
                loadmoresf.finishRefresh();
            }
            loadingDialog.dismiss();
            return;
        }
        if (shuxin) {
            mTaoBaoDataList.clear();
            // Both lists are cleared together so their indices stay aligned for the new first
            // page.
            sendData.clear() ;
        }else {
            smartRefreshLayout.finishLoadMore();
        }
        // The loop reads getMap_data of the result list; the null check above covers only the
        // result list itself.
        for (int i = 0; i <taoBaoBean.getData().getResult_list().getMap_data().size() ; i++) {
            PddBean.DataBean.ListBean listBean = new PddBean.DataBean.ListBean() ;
            TaoBaoSendBean taoBaoSendBean = new TaoBaoSendBean() ;
            listBean.setGoods_id( taoBaoBean.getData().getResult_list().getMap_data().get(i).getItem_id()) ;
            listBean.setGoods_name( taoBaoBean.getData().getResult_list().getMap_data().get(i).getTitle()) ;
            listBean.setGoods_thumbnail_url( taoBaoBean.getData().getResult_list().getMap_data().get(i).getPict_url()) ;
            listBean.setGoods_image_url(taoBaoBean.getData().getResult_list().getMap_data().get(i).getPict_url());
            listBean.setMin_group_price( taoBaoBean.getData().getResult_list().getMap_data().get(i).getZk_final_price()) ;
            listBean.setCoupon_discount(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_amount());
            listBean.setNow_price(taoBaoBean.getData().getResult_list().getMap_data().get(i).getNow_price());
            // Both the number and the remaining count are filled from the same remaining coupon
            // count.
            taoBaoSendBean.setNumber(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_remain_count());
            taoBaoSendBean.setUrl(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_share_url());
            taoBaoSendBean.setCoupon_end_time(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_end_time());
            taoBaoSendBean.setCoupon_start_time(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_start_time());
            taoBaoSendBean.setCoupon_remain_count(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_remain_count());
            taoBaoSendBean.setCoupon_total_count(taoBaoBean.getData().getResult_list().getMap_data().get(i).getCoupon_total_count());
            mTaoBaoDataList.add(listBean) ;
            sendData.add(taoBaoSendBean) ;

        }
        // The coupon list and the mode are set before the goods list, so the adapter already has
        // both when the new goods arrive.
        mNewGoodsListAdapter.setTaoBaoData(sendData);
        mNewGoodsListAdapter.setGoodstype(0);
        mNewGoodsListAdapter.setGoodslist(mTaoBaoDataList);
        if (loadmoresf!=null){
            loadmoresf.finishRefresh();
        }
        loadingDialog.dismiss();

    }

    @Override
    public void showBanner(NewShouyeBannerBean bannerBean) {
        if(bannerBean==null || bannerBean.getData()==null){
            return;
        }
        bannerlist.clear() ;
        for (int i = 0; i <bannerBean.getData().size() ; i++) {
            bannerlist.add(bannerBean.getData().get(i).getPic()) ;
        }
        mBannerIV.setImageLoader(new BannerImageLoader());
        mBannerIV.setImages(bannerlist);
        mBannerIV.setDelayTime(2000);
        mBannerIV.start();
       // The listener reads from this response, so a click at position p opens the screen for the
       // type of the p-th banner entry.
       mBannerIV.setOnBannerListener(new OnBannerListener() {
           @Override
           public void OnBannerClick(int position) {
               bannerTurn(bannerBean.getData().get(position).getType());
           }
       });

    }

    @Override
    public void showAD(ADBean adBean) {

    }

    /**
     * Banner type 1 opens one screen and type 2 opens the card-buying screen; any other type does
     * nothing.
     */
    private void bannerTurn(int type){
        switch (type){
            case 1:
                //车主帮
                startActivity(new Intent(getActivity(), ChezhubangShouyeActivity.class));
                break ;
            case 2:
                startActivity(new Intent(getActivity(), BuyCardActivity.class));
                break;
        }
    }

    @Override
    public void showAppUpData(AppVersionUpDataBean appVersionUpDataBean) {

    }

    @Override
    public void showIsFrist(IsFristBean isFristBean) {

    }

    @Override
    public void showUserMsg(UserCenterBean userCenterBean) {
        String no = userCenterBean.getData().getUser().getNo();
        if (userCenterBean.getData().getUser().getNo().contains("_测试版本")) {
            no = no.substring(0, no.lastIndexOf("_"));
            Log.d("aaaaaaa", no);
        }
        MgcAccountManager.syncAccount(getActivity(), no, "", true, new SyncUserInfoListener() {
            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
                //登录成功回调
                Leto.getInstance().startGameCenter(getActivity());

            }

            @Override
            public void onFail(String s, String s1) {
                // A failed sync is only logged, so the user sees nothing and the game center stays
                // closed.
                Log.i("sdadada", s + "      " + s1);
            }
        });

    }

    @Override
    public void showGameMsg(GameMsgBean gameMsgBean) {
        if (gameMsgBean.getData().getIs_show().equals("1")) {
            //展示弹框
           initdialog(mTurnGameDialog,gameMsgBean.getData().getText(),gameMsgBean.getData().getNo());
            mTurnGameDialog.show();
        } else {
            mPresenter.getGame(gameMsgBean.getData().getNo());
        }
    }

    @Override
    public void showGame(MessageBean messageBean, String no) {

        // The game number is passed on as the account id for the sync.
        MgcAccountManager.syncAccount(getActivity(), no, "", true, new SyncUserInfoListener() {
            @Override
            public void onSuccess(LoginResultBean loginResultBean) {
                //登录成功回调
                Leto.getInstance().startGameCenter(getActivity());

            }

            @Override
            public void onFail(String s, String s1) {
                Log.i("sdadada", s + "      " + s1);
            }
        });
    }

    @Override
    public void showNav(NavBean navBean) {
        if(navBean==null || navBean.getData()==null){
            return;
        }
        if (navBean.getData().getBanner().size() == 0){
            mBanner2IV.setVisibility(View.GONE);
        }else {
            bannerlist2.clear() ;
            for (int i = 0; i <navBean.getData().getBanner().size() ; i++) {
                bannerlist2.add(navBean.getData().getBanner().get(i).getPic()) ;
            }
            // Same setup as the top banner: the image loader, the pictures in order and a 2000 ms
            // rotation.
            mBanner2IV.setImageLoader(new BannerImageLoader());
            mBanner2IV.setImages(bannerlist2);
            mBanner2IV.setDelayTime(2000);
            mBanner2IV.start();
            // The click listener sits on the whole banner view, so any picture opens the same web
            // page.
            mBanner2IV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ActivatedWebActivity.class);
                    intent.putExtra("weburl", "https://m.haodf.com/ndynamic/coronalactivity/activity?businesstype=zzha");
                    intent.putExtra("webtitle", "C享网+好大夫义诊");
                    startActivity(intent);
                }
            });

            // The menu is stored before the status request, since showSH filters this list when
            // the status arrives.
            mNavMenuList = navBean.getData().getMenu();
            // The status request sends the device build version and the platform name.
            mPresenter.getSH(DeviceUtil.getBuildVersion(),"android");

        }


    }

    @Override
    public void showSH(JugdeStatusBean bean) {
        if (bean.getData().getStatus()==0){
            List<NavBean.DataBean.MenuBean> list = new ArrayList<>();
            for (int i = 0; i <mNavMenuList.size() ; i++) {
                if (mNavMenuList.get(i).getType() !=3 && mNavMenuList.get(i).getType() !=6){
                    list.add(mNavMenuList.get(i));
                }
            }
            mBanner2IV.setVisibility(View.GONE);
            mNewNavAdapter.setList(list);
        }else {
            mBanner2IV.setVisibility(View.VISIBLE);
            mNewNavAdapter.setList(mNavMenuList);
        }
        // The item listener is set again on each status answer, and every tap is routed through
        // navTurn with the entry's type.
        mNewNavAdapter.setOnItemListener(new NewNavAdapter.OnItemListener() {
            @Override
            public void onClick(int type) {
                navTurn(type);
            }
        });
    }

    /**
     * Routes a menu tap by navType. Types 2, 6 and 7 send a user without a stored token to login
     * with a toast, and type 3 sends them to login without one. Types 5, 8 and 4 pass the tab's
     * shop type, the field type and not navType, to the screen they open, and unknown types are
     * ignored.
     */
    private void navTurn(int navType) {
        Intent intent;
        switch (navType){
            case 1:
                // Type 1 does not open a screen here; it posts an event for other parts of the app
                // to handle.
                EventBus.getDefault().post(new MainEvent("福利"));
                break;
            case 2:
                if (SpUtil.getStr("USER_TOKEN").equals("")) {
                    ToastUtil.showShortToast("请先登陆");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ChezhubangShouyeActivity.class));
                }
                break;
            case 5:
                intent = new Intent(getActivity(), BaopinActivity.class);
                intent.putExtra("baopinlayouttype",type);
                startActivity(intent);
                break;
            case 3:
                //游戏大厅
                if (SpUtil.getStr("USER_TOKEN").equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Starts the game flow, which continues in showGameMsg.
                    mPresenter.getGameMsg();
                }
                break;
            case 8:
                intent = new Intent(getActivity(), DaEQuanActivity.class);
                intent.putExtra("daequanlayouttype",type);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(getActivity(), BaoyouActivity.class);
                intent.putExtra("baoyoulayouttype",type);
                startActivity(intent);
                break;
            case 6:
                if (SpUtil.getStr("USER_TOKEN").equals("")) {
                    ToastUtil.showShortToast("请先登陆");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    intent = new Intent(getActivity(), ActivatedWebActivity.class);
                    intent.putExtra("weburl", "https://m.haodf.com/ndynamic/coronalactivity/activity?businesstype=zzha");
                    intent.putExtra("webtitle", "好医生在线");
                    startActivity(intent);
                }
                break;
            case 7:
                //在线心理咨询
                if (SpUtil.getStr("USER_TOKEN").equals("")) {
                    ToastUtil.showShortToast("请先登陆");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PsychologicalActivity.class));
                }
                break ;
            default:
                break;
        }
    }

    private void banner2Turn(int i) {


    }

    @Override
    public void showPhone(TelNumberBean telNumberBean) {

    }

    @Override
    public void showMaintenance(SystemFixBean systemFixBean) {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Handles a failed request of any kind and shows its message as a short toast.
     */
    @Override
    public void error(String msg) {
        // Closes the loading dialog, the load-more animation and the caller's refresh so that a
        // failed request does not leave the UI busy.
        loadingDialog.dismiss();
        smartRefreshLayout.finishLoadMore();
        if (loadmoresf!=null){
            loadmoresf.finishRefresh();
        }
        ToastUtil.showShortToast(msg);
    }

    /**
     * Clears the stored token so that later token checks treat the user as logged out, then opens
     * the login screen.
     */
    @Override
    public void reLogin(String msg) {
        ToastUtil.showShortToast(msg);
        SpUtil.putStr("USER_TOKEN","");
        startActivity(new Intent(getActivity(),LoginActivity.class));
    }

    @Override
    public void noC(String msg) {
        initNoCDialog(mNoCDialog,msg) ;
        mNoCDialog.show();
    }

    @Override
    public void complete() {

    }

    /**
     * Only one callback is kept; setting a new one replaces the old one, and passing null stops
     * the forwarding.
     */
    public void setContentScrollCallback(ContentScrollCallback contentScrollCallback) {
        mContentScrollCallback = contentScrollCallback ;
    }

    /**
     * Receives the vertical scroll step of the goods list each time it scrolls.
     */
    public interface ContentScrollCallback {
        void onScrolled(int dy) ;
    }

    /**
     * Builds a full-screen dialog at the top of the window without the back icon. Its refresh
     * button either shows a toast when there is still no network or retries the banner and the
     * current goods page and then closes the dialog.
     */
    private void initDialog() {
        //自定义布局的Dialog
        noNetWorkDialog = new Dialog(getActivity(), R.style.NoNetDialogStyle);
        View dialogContent = View.inflate(getActivity(), R.layout.refreshlayout, null);
        Button refreshBtn = dialogContent.findViewById(R.id.network_refreshbtn);
        ImageView mBackImaivew = dialogContent.findViewById(R.id.network_back);
        mBackImaivew.setVisibility(View.GONE);
        noNetWorkDialog.setContentView(dialogContent);
        Window window = noNetWorkDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    ToastUtil.showShortToast("无网络，请检查网络后再尝试");
                } else {
                    loadingDialog.show();
                    mPresenter.getBanner() ;
                    switch (type){
                        case 0:
                            // The retry uses the current page number with false, so the result is
                            // appended to the list and ends the load-more animation.
                            mPresenter.getTaobaoGoodslist(String.valueOf(USER_TOKEN),PageNumber,"","","",false);
                            break ;
                        case 1:
                            mPresenter.getJdgoodslist(String.valueOf(USER_TOKEN),PageNumber,"","","",false);
                            break ;
                        case 2:
                            mPresenter.getGoodslist(String.valueOf(USER_TOKEN),PageNumber,"","","",false);
                            break ;
                    }

                    noNetWorkDialog.dismiss();

                }
            }
        });

        // Cancelling the dialog, for example with the back key, closes the whole host activity.
        noNetWorkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
               getActivity().finish();
            }
        });
    }

    /**
     * Jumps back to the first item of the goods list, which is the header.
     */
    public void scrolltoTop(){
        mGoodsListRV.scrollToPosition(0);
    }

    /**
     * True once the last visible position reported by the list is 5 or more.
     */
    public boolean  isPostion5(){
        return mGoodsListRV.getLastVisiblePosition()>=5 ;
    }
    /**
     * The confirm button makes the game request with the given game number. Both buttons close
     * mTurnGameDialog, whichever dialog is passed in.
     */
    private void initdialog(Dialog dialog,String text,String no) {
        // Sets the side padding to 51 dp and the height to 170 dp, converted to pixels; the width
        // matches the parent and the window is centred with a transparent background.
        int dpValue = SizeChangeUtil.dp2px(getActivity(), 51);
        View view = View.inflate(getActivity(), R.layout.dialog_confindialog, null);
        TextView confin = view.findViewById(R.id.confin);
        TextView canel = view.findViewById(R.id.canelbtn);
        TextView confin_text = view.findViewById(R.id.confin_text);
        confin_text.setText(text);
        confin.setText("确认支付");
        canel.setText("我再想想");
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.getDecorView().setPadding(dpValue, 0, dpValue, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = SizeChangeUtil.dp2px(getActivity(), 170);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

        confin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getGame(no);
                mTurnGameDialog.dismiss();
            }
        });
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTurnGameDialog.dismiss();
            }
        });
    }
    /**
     * Uses the same confirm layout and sizes as initdialog, with its own texts. The confirm button
     * opens the card-buying screen and closes the dialog, while the other button only closes it.
     */
    private void initNoCDialog(Dialog dialog,String msg) {
        int dpValue = SizeChangeUtil.dp2px(getActivity(), 51);
        View view = View.inflate(getActivity(), R.layout.dialog_confindialog, null);
        TextView confin = view.findViewById(R.id.confin);
        TextView canel = view.findViewById(R.id.canelbtn);
        TextView confin_text = view.findViewById(R.id.confin_text);
        confin_text.setText(msg);
        confin.setText("免费领C享");
        canel.setText("我知道了");
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.getDecorView().setPadding(dpValue, 0, dpValue, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = SizeChangeUtil.dp2px(getActivity(), 170);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

        confin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),BuyCardActivity.class));
                mNoCDialog.dismiss();
            }
        });
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mNoCDialog.dismiss();
            }
        });
    }
}
