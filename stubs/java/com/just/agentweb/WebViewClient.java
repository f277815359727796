/*
 * Stand-in for AgentWeb (com.just.agentweb): its page client is Android's WebViewClient.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
