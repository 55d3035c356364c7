package com.dalveren.bke.biz.base.webview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.webview.rn.NavigationBarInfo;
import com.dalveren.bke.lib.web.webview.BaseWebview;
import com.dalveren.react_lib.core.ActivityFilter;
import com.dalveren.react_lib.core.WebViewConfig;
import com.dalveren.react_lib.core.WebViewDefaults;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The web container's config as the app implements it (WebViewActivityImpl, registered as the
 * WebViewConfig): an app overrides only the hooks it needs. The others keep WebViewDefaults'
 * bodies: override checks return false, load and navigation checks return true, void hooks do
 * nothing; the remaining getters give no value.
 */
public interface WebViewActivitySpi extends WebViewConfig {

    @Override
    default void initWhitelistDomain(Set<String> domainWhitelist) {
        WebViewDefaults.applyHostSet(this, domainWhitelist);
    }

    @Override
    default boolean isNeedAgentWebOnPause() {
        return WebViewDefaults.allowAllNavigation(this);
    }

    @Override
    default boolean onClickCloseIcon(BaseWebview webview, NavigationBarInfo navigationBarInfo) {
        return WebViewDefaults.shouldOverrideNavBar(this, webview, navigationBarInfo);
    }

    @Override
    default boolean onClickBackIcon(BaseWebview webview, NavigationBarInfo navigationBarInfo) {
        return WebViewDefaults.shouldOverrideTitleBar(this, webview, navigationBarInfo);
    }

    @Override
    default boolean needInterceptUrl() {
        return WebViewDefaults.shouldOverrideHost(this);
    }

    @Override
    default boolean isSeabankHost(String initUrl) {
        return WebViewDefaults.allowUrlLoad(this, initUrl);
    }

    @Override
    default WebResourceResponse interceptResource(String url) {
        return WebViewDefaults.interceptRequest(this, url);
    }

    @Override
    default void verifySignError(String signType) {
        WebViewDefaults.onUrlChanged(this, signType);
    }

    @Override
    default void clearResources() {
        WebViewDefaults.onPageStarted(this);
    }

    @Override
    default void attachCustomView(View view, Activity activity) {
        WebViewDefaults.onViewAttached(this, view, activity);
    }

    @Override
    default List<ActivityFilter> getJsBridges() {
        return WebViewDefaults.getEmptyHostList(this);
    }

    @Override
    default boolean isDebugEnabled() {
        return WebViewDefaults.shouldLoadOffline(this);
    }

    @Nullable
    @Override
    default List<String> getWebModuleWhiteList(String module) {
        return WebViewDefaults.resolveHostWhitelist(this, module);
    }

    @Nullable
    @Override
    default Map<String, List<String>> getHostWhiteList() {
        return WebViewDefaults.getExtraHeaders(this);
    }

    @Override
    default String getDomain() {
        return "";
    }

    @Override
    default String getErrorUrl() {
        return "";
    }

    @Override
    default String getSeabankDomainSuffix() {
        return "";
    }

    @Override
    default String getSignPublicKey() {
        return "";
    }

    @Override
    default void clearCache() {
    }

    @Override
    default boolean onSeabankClick(View view) {
        return false;
    }

    @Override
    default boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return false;
    }

    @Override
    default boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return false;
    }

    @Override
    default boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View view) {
        return false;
    }

    @Override
    default boolean onActivityClick(Activity activity, View view) {
        return false;
    }

    @Override
    default boolean onFragmentClick(Fragment fragment, View view) {
        return false;
    }

    @Override
    default boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return false;
    }

    @Override
    default int getLayoutId() {
        return 0;
    }

    @Override
    default void initUi(Context context) {
    }

    @Override
    default void initUi(ViewBinding viewBinding) {
    }

    @Override
    default void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
    }

    @Override
    default void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
    }

    @Override
    default void onFragmentReady(Fragment fragment, ViewBinding viewBinding) {
    }

    @Override
    default void onFragmentDetach(Fragment fragment) {
    }

    @Override
    default void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
    }

    @Override
    default void onUiPause(Activity activity) {
    }

    @Override
    default void onUiResume(Activity activity, ViewBinding viewBinding) {
    }

    @Override
    default void onUiDestroy(Activity activity) {
    }

    @Override
    default void onUiStop(Activity activity, ViewBinding viewBinding) {
    }

    @Override
    default void onUiRelease() {
    }
}
