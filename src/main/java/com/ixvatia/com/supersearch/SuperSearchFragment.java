/*
 * Shows the search web page named by the super_search_url string inside the weblayout container
 * through an AgentWeb instance, and lets page script call back into the app through a JavaScript
 * object registered as native. processLogic builds the no-network dialog first, then either shows
 * it when offline or loads the page. The dialog's refresh button repeats the same load once the
 * network is back, bypassing the cache, and cancelling the dialog finishes the host activity. When
 * the page calls superSearch, AndroidInterface starts MainSearchActivity with the words it was
 * given. noNetWorkDialog is shared by onResume, processLogic and the refresh handler, so it must
 * exist before any of them shows it.
 */
package com.ixvatia.com.supersearch;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvatia.com.R;
import com.ixvatia.com.activity.MainSearchActivity;
import com.ixvatia.com.base.BaseMVPFragment;
import com.ixvatia.com.contact.SuperSearchContract;
import com.ixvatia.com.presenter.SuperSearchPresenter;
import com.ixvatia.com.util.NetworkUtils;
import com.ixvatia.com.util.ToastUtil;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class SuperSearchFragment extends BaseMVPFragment<SuperSearchPresenter> implements SuperSearchContract.View {
    /**
     * Container that AgentWeb attaches its WebView to, filled with MATCH_PARENT on both axes; it
     * is looked up in initWidget, which must have run before processLogic builds the page.
     */
    private LinearLayout weblayout;
    /**
     * Stays null while offline until a refresh succeeds, and each successful load replaces it with
     * a new instance.
     */
    private AgentWeb agentWeb;
    /**
     * Full-screen retry dialog created by initDialog and shown from onResume and processLogic
     * whenever NetworkUtils reports no network.
     */
    private Dialog noNetWorkDialog;

    @Override
    public void showError(String msg) {

    }

    @Override
    public void complete() {

    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_supersearch;
    }

    @Override
    protected SuperSearchPresenter bindPresenter() {
        return new SuperSearchPresenter();
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        weblayout=getViewById(R.id.supersearch_webview);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so coming back to the screen while still offline brings
        // the dialog up; this relies on processLogic having already run initDialog, since
        // noNetWorkDialog is null until then.
        if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
            noNetWorkDialog.show();
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The dialog is created before the network check so that both branches, and later resumes,
        // have it available.
        initDialog();

        if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
            noNetWorkDialog.show();
        } else {
            // The first load keeps the default cache mode, so a cached copy of the page may be
            // used; the refresh path below differs in using the activity as owner and
            // LOAD_NO_CACHE.
            agentWeb=AgentWeb.with(this)
                    .setAgentWebParent(weblayout ,  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .setAgentWebWebSettings(new AbsAgentWebSettings() {
                        @SuppressLint("SetJavaScriptEnabled")
                        @Override
                        public IAgentWebSettings toSetting(WebView webView) {
                            IAgentWebSettings iAgentWebSettings=super.toSetting(webView);

                            iAgentWebSettings.getWebSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                            // JavaScript must be on for the page to reach the native object
                            // registered below, and scripts are also allowed to open windows.
                            iAgentWebSettings.getWebSettings().setJavaScriptEnabled(true);
                            iAgentWebSettings.getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);

                            return iAgentWebSettings;
                        }

                        @Override
                        protected void bindAgentWebSupport(AgentWeb agentWeb) {

                        }
                    })
                    .setWebChromeClient(mWebChromeClient)
                    .setWebViewClient(mWebViewClient)
                    .createAgentWeb()
                    .ready()
                    .go (  getString(R.string.super_search_url) );


            // Registered after go() so page script can call native.superSearch(words); the name
            // must match the one the page uses.
            agentWeb.getJsInterfaceHolder().addJavaObject("native"  , new AndroidInterface(agentWeb  , getActivity()));
        }
    }

    /**
     * Builds the shared no-network dialog from refreshlayout with its back icon hidden; cancelling
     * it, for example with the back key, finishes the host activity.
     */
    private void initDialog() {
        noNetWorkDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View view = View.inflate(getActivity(), R.layout.refreshlayout, null);
        Button refresh_btn = view.findViewById(R.id.network_refreshbtn);
        ImageView network_back=view.findViewById(R.id.network_back);
        network_back.setVisibility(View.GONE);
        noNetWorkDialog.setContentView(view);// 将自定义的布局文件设置给dialog
        Window dialogWindow = noNetWorkDialog.getWindow();
        //设置dialog沉浸，显示全屏
        // The decor padding is cleared and MATCH_PARENT is set on both axes so the dialog covers
        // the whole screen with no inset.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.TOP);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);// 添加动画
        noNetWorkDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });

        refresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh checks the network again instead of relying on the earlier result; while
                // still offline it only shows a toast and the dialog stays up.
                if (!NetworkUtils.isNetWorkAvailable(getActivity())) {
                    ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                } else {
                    agentWeb=AgentWeb.with(getActivity())
                            .setAgentWebParent(weblayout ,
                                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                            .useDefaultIndicator()
                            .setAgentWebWebSettings(new AbsAgentWebSettings() {
                                @SuppressLint("SetJavaScriptEnabled")
                                @Override
                                public IAgentWebSettings toSetting(WebView webView) {
                                    IAgentWebSettings iAgentWebSettings=super.toSetting(webView);

                                    // LOAD_NO_CACHE forces a fresh fetch after the connection
                                    // comes back, unlike the LOAD_DEFAULT used in processLogic.
                                    iAgentWebSettings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                                    iAgentWebSettings.getWebSettings().setJavaScriptEnabled(true);
                                    iAgentWebSettings.getWebSettings().setJavaScriptCanOpenWindowsAutomatically(true);

                                    return iAgentWebSettings;
                                }

                                @Override
                                protected void bindAgentWebSupport(AgentWeb agentWeb) {

                                }
                            })
                            .setWebChromeClient(mWebChromeClient)
                            .setWebViewClient(mWebViewClient)
                            .createAgentWeb()
                            .ready()
                            .go (  getString(R.string.super_search_url) );
                    agentWeb.getJsInterfaceHolder().addJavaObject("native"
                            ,  new AndroidInterface(agentWeb  , getActivity()));
                    // Dismissed only after the new AgentWeb is built and its native object is
                    // registered.
                    noNetWorkDialog.dismiss();
                }
            }
        });
    }

    /**
     * The same client instance is passed to both the first load and the refresh load, so both
     * pages get the same callbacks.
     */
    private WebViewClient mWebViewClient=new WebViewClient(){

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }
    };

    private WebChromeClient mWebChromeClient   = new WebChromeClient(){
    };

    public class AndroidInterface{
        private Context context;
        private AgentWeb agent;

        public AndroidInterface (AgentWeb agent, Context context) {
            this.agent  = agent;
            this.context= context;
        }

        @JavascriptInterface
        public void superSearch(String words){
            // Runs on the WebView's JavaScript bridge thread rather than the main thread. It opens
            // MainSearchActivity with the page's words under the extra key searchcontext, passes
            // them through unchanged, and swaps screens with a fade instead of the default
            // transition.
            Intent intent=new Intent(getActivity(),MainSearchActivity.class);
            intent.putExtra("searchcontext", words);
            startActivity(intent);
            getActivity().overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        }

    }


}
