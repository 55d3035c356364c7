package com.dalveren.react_lib.core;

import android.webkit.WebViewClient;

import com.just.agentweb.AgentWeb;

/**
 * Web client the container hands to its web view holder ahead of its own client, to follow
 * main-frame errors; onPageCleared is called when the error page is cleared for a reload.
 */
public class ErrorWebClient extends WebViewClient implements AgentWeb.PageCleared {

    @Override
    public void onPageCleared() {
    }
}
