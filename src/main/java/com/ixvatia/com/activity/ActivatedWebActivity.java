package com.ixvatia.com.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.ixvatia.com.R;
import com.ixvatia.com.base.BaseTitleActivity;
import com.ixvatia.com.widget.TitleCallBackListener;

/**
 * A web page: "webtitle" is its title, "weburl" a full address or, from the goods rows, the
 * query of the product page ("&goodId=..."). A Taobao row also hands its coupon page
 * ("taobaopath"), which the title's right text "领券" opens.
 */
public class ActivatedWebActivity extends BaseTitleActivity {

    private WebView mWebView;

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("webtitle");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = findViewById(R.id.web_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("weburl");
        if (url != null && url.startsWith("&")) {
            url = getString(R.string.goods_page_url) + url;
        }
        mWebView.loadUrl(url);
        final String taobaoPath = getIntent().getStringExtra("taobaopath");
        if (taobaoPath != null && !taobaoPath.isEmpty()) {
            mTitleView.setRightText("领券");
            mTitleView.setCallback(new TitleCallBackListener() {
                @Override
                public void onImageViewLeftClick(View view) {
                    finish();
                }

                @Override
                public void onTextRightClick(View view) {
                    mWebView.loadUrl(taobaoPath);
                }
            });
        }
    }
}
