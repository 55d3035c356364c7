/*
 * Contract a web view host implements to supply configuration and to respond to events. It covers
 * domain, host and per-module whitelists, a domain suffix and signing public key, resource
 * interception, and callbacks for close, back and toolbar clicks, main-frame errors and signature
 * failures. Because it extends AuthCallbackBase and UiEventHandler, implementers must also supply
 * those members. getWebModuleWhiteList and getHostWhiteList may return null, so callers must check
 * their results before use.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.webview.rn.NavigationBarInfo;
import com.dalveren.bke.lib.web.webview.BaseWebview;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface WebViewConfig extends AuthCallbackBase, UiEventHandler{

    /**
     * 初始化域名白名单
     * */
    void initWhitelistDomain(Set<String> domainWhitelist);

    boolean isNeedAgentWebOnPause();

    boolean onClickCloseIcon(BaseWebview webview, NavigationBarInfo navigationBarInfo);

    boolean onClickBackIcon(BaseWebview webview, NavigationBarInfo navigationBarInfo);

    boolean needInterceptUrl();

    boolean isSeabankHost(String initUrl);

    WebResourceResponse interceptResource(String url);

    void verifySignError(String signType);

    void clearResources();

    void attachCustomView(View view, Activity activity);

    void onMainFrameError(AbsWebviewActivity absWebviewActivity, int errorCode, String description, String failingUrl);

    /**
     * 点击 toolbar 的返回按钮
     */
    void onToolbarBackPressed(BaseWebview currWebView);

    /**
     * 获取平台的域名
     */
    String getDomain();

    String getErrorUrl();

    List<ActivityFilter> getJsBridges();

     boolean isDebugEnabled();

    String getSeabankDomainSuffix();

    String getSignPublicKey();

    @Nullable List<String> getWebModuleWhiteList(String module);

    @Nullable Map<String, List<String>> getHostWhiteList();
}
