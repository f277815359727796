/*
 * Stand-in for AgentWeb (com.just.agentweb): Android's WebChromeClient, which also moves the
 * default progress indicator when AgentWeb has one.
 */
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.ProgressBar;

public class WebChromeClient extends android.webkit.WebChromeClient {

    ProgressBar mIndicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mIndicator != null) {
            AgentWeb.showProgress(mIndicator, newProgress);
        }
    }
}
