/*
 * Shows the user centre: profile header, income cards, buy-card images and a list, all filled in
 * from presenter callbacks. initView finds the views that processLogic and initClick later attach
 * listeners to, so it must run first. The token kept in SpUtil is the shared login state: an empty
 * string means logged out, and both logout and relogin clear it before opening the login screen.
 * Data is requested when the token is set and the network is up, and again on each resume.
 */
package com.ixvatia.com.wode;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseMVPFragment;
import com.ixvatia.com.bean.SendRakeBean;
import com.ixvatia.com.bean.UserCenterBean;
import com.ixvatia.com.bean.UserIdentityBean;
import com.ixvatia.com.bean.UserIncomeBean;
import com.ixvatia.com.bean.UserVerifyBean;
import com.ixvatia.com.bean.WXUser;
import com.ixvatia.com.buycard.BuyCardActivity;
import com.ixvatia.com.contact.WodeContract;
import com.ixvatia.com.login.LoginActivity;
import com.ixvatia.com.presenter.WodePresenter;
import com.ixvatia.com.setting.SettingActivity;
import com.ixvatia.com.util.GlideUtils;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.SpUtil;
import com.ixvatia.com.util.ToastUtil;
import com.ixvatia.com.widget.CircleImageView;
import com.ixvatia.com.wode.adapter.RcwodeAdapter;

public class WodeFragment extends BaseMVPFragment<WodePresenter> implements WodeContract.View {
    private RcwodeAdapter rcwodeAdapter;
    private RecyclerView rc_wode;
    /**
     * Copy of the stored token, refreshed each time data is requested.
     */
    private String USER_TOKEN;
    private CircleImageView mHeadPic;
    private TextView mIdentityTV;
    private TextView mUsername;
    private TextView mLogoutBtn;
    private ImageView mSettingImg;
    /**
     * Top income cards: card 1 shows real rake-back, card 2 the two totals.
     */
    private ConstraintLayout mCard1,mCard2;
    private TextView mCarc1Text1,mCard1Text2,mCard2Text1,mCard2Text2;
    private ImageView mBuyCard1,mBuyCard2;
    private Button mSendRakeBtn;
    private WXUser wxUser = new WXUser();
    private Dialog noNetWorkDialog;//网络异常弹出框
    private boolean isVerify = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle root) {
        initView();
    }
    //  初始化控件
    private void initView() {
        rc_wode=getViewById(R.id.rc_wode);
        mIdentityTV=getViewById(R.id.tv_user_identity);
        mUsername=getViewById(R.id.tv_name);
        mHeadPic=getViewById(R.id.image_photo);
        mLogoutBtn=getViewById(R.id.rc_logout);
        mSettingImg=getViewById(R.id.rc_setting);
        mCard1=getViewById(R.id.rc_topcard1);
        mCard2=getViewById(R.id.rc_topcardlayout);
        mCarc1Text1=getViewById(R.id.rc_topcard1_text);
        mCard1Text2=getViewById(R.id.rc_topcard1_tips2);
        mCard2Text1=getViewById(R.id.rc_topcard2_number);
        mCard2Text2=getViewById(R.id.rc_topcard3_number);
        mBuyCard1=getViewById(R.id.rc_buycard_way1);
        mBuyCard2=getViewById(R.id.rc_buycard_way2);
        mSendRakeBtn=getViewById(R.id.rc_topcard1_btn);
    }

    @Override
    protected WodePresenter bindPresenter() {
        return new WodePresenter();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void processLogic() {
        super.processLogic();

        // The dialog is built first so the show() call just below has an instance.
        initDialog();
        if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
            noNetWorkDialog.show();
        } else {
            // An empty token skips the request, leaving the header unfilled.
            if (!"".equals(SpUtil.getStr("USER_TOKEN"))) {
                USER_TOKEN = SpUtil.getStr("USER_TOKEN");
                mPresenter.getUserData(USER_TOKEN);
            }
        }
        // The adapter is given the presenter so list rows can reach it.
        rcwodeAdapter=new RcwodeAdapter(getActivity(),mPresenter);
        rc_wode.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_wode.setAdapter(rcwodeAdapter);
        mLogoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing "" is what the token checks elsewhere treat as logged out. This
                // fragment's activity is not finished.
                SpUtil.putStr("USER_TOKEN","");
                Intent intent=new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        mSettingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        mBuyCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BuyCardActivity.class));
            }
        });
        mBuyCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BuyCardActivity.class));
            }
        });
        mSendRakeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives through sendRake(SendRakeBean).
                mPresenter.sendRake();
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_wode;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from settings or buying a card shows fresh data.
        if (!"".equals(SpUtil.getStr("USER_TOKEN"))) {
            USER_TOKEN = SpUtil.getStr("USER_TOKEN");
            mPresenter.getUserData(USER_TOKEN);
        }
    }
    @Override
    public void complete() {
        dismissLoading();
    }
    @Override
    public void showUserData(UserCenterBean bean) {
        // Nothing in the header changes when the user object is missing.
        if (bean.getData().getUser()!=null){
            //显示ID
            mIdentityTV.setText("C享ID:"+bean.getData().getUser().getNo());
            if (bean.getData().getUser()!=null){
                //显示用户名，用户头像和佣金图片
                mUsername.setText(bean.getData().getUser().getNickname());
                GlideUtils.loadImage(getActivity(),bean.getData().getUser().getAcatarUrl(),mHeadPic);
                // An empty logo URL hides both buy-card images. Otherwise the same image is loaded
                // into both.
                if (!bean.getData().getUser().getCommision_logo().equals("")){
                    mBuyCard1.setVisibility(View.VISIBLE);
                    mBuyCard2.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(getActivity(),bean.getData().getUser().getCommision_logo(),mBuyCard1);
                    GlideUtils.loadImage(getActivity(),bean.getData().getUser().getCommision_logo(),mBuyCard2);
                }else {
                    mBuyCard1.setVisibility(View.GONE);
                    mBuyCard2.setVisibility(View.GONE);

                }

            }
        }
    }

    @Override
    public void showUserIncome(UserIncomeBean bean) {
        // Income fields are copied only when data is present; a null payload leaves the previous
        // text.
        if (bean.getData()!=null){
            mCarc1Text1.setText(bean.getData().getTbk_rake_back_real());
            mCard1Text2.setText(bean.getData().getText());
            mCard2Text1.setText(bean.getData().getTbk_rake_back());
            mCard2Text2.setText(bean.getData().getTbk_rake_back_all());
            //保存用户手机号码
            SpUtil.putStr("USER_PHONE_NUMBER",bean.getData().getPhone());
        }

    }

    @Override
    public void sendRake(SendRakeBean bean) {

    }

    @Override
    public void showUserVerify(UserVerifyBean bean) {
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showIdentity(UserIdentityBean bean) {

    }

    @Override
    public void error(String errorMsg) {
        // Errors are shown as a toast only; the screen state is left as it was.
        ToastUtil.showShortToast(errorMsg);
    }


    @Override
    public void relogin(String msg) {
        ToastUtil.showShortToast(msg);
        // Clearing the token makes the next check treat the user as logged out.
        SpUtil.putStr("USER_TOKEN", "");
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    //初始化网络异常的弹出框
    private void initDialog(){
        // Full-screen sheet shown when no network is detected at load time.
        noNetWorkDialog = new Dialog(getActivity(),R.style.ActionSheetDialogStyle);
        View view = View.inflate(getActivity(), R.layout.refreshlayout,null);
        Button refrashBtn = view.findViewById(R.id.network_refreshbtn);
        ImageView nowFinish=view.findViewById(R.id.network_back);
        // With the back icon hidden, the only ways out are refresh or cancelling.
        nowFinish.setVisibility(View.GONE);
        noNetWorkDialog.setContentView(view);

        Window dialogWindow = noNetWorkDialog.getWindow();
        // Zero padding plus MATCH_PARENT size makes the dialog cover the whole screen.
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

        noNetWorkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                // Cancelling, for example with the back key, finishes the host activity.
                getActivity().finish();
            }
        });
        //重新加载页面
        refrashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks connectivity on each tap, so the dialog stays open until the network
                // is back.
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                } else {
                    if (!"".equals(SpUtil.getStr("USER_TOKEN"))) {
                        USER_TOKEN = SpUtil.getStr("USER_TOKEN");
                        mPresenter.getUserData(USER_TOKEN);
                    }
                    // Dismissed even when no token is stored, in which case no data is requested.
                    noNetWorkDialog.dismiss();
                }
            }
        });
    }
}
