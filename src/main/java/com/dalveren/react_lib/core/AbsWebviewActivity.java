/*
 * Hosts a web page inside an activity. onCreate reads a WebParam from the intent and loads it
 * through AgentWeb, using a WebView that createWebView builds once and caches; it then builds the
 * plugin registry around that same WebView. Each navigation goes through defaultWebViewClient: the
 * registered ActivityFilters come first, then an optional userWebViewClient, then redirect checks
 * that either reroute the URL through a configured domain or verify a signature on it. Resource
 * requests are served from local sources by interceptLocalResource when possible. Load errors set
 * resourceError, and onDestroy then clears the cache.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.bizbase.baseweb.R;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.bke.lib.web.data.WebParam;
import com.dalveren.bke.lib.web.webview.BaseWebview;
import com.dalveren.bke.lib.web.webview.WebViewSmartFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsWebviewActivity extends SeabankActivity implements WebViewController {

    /**
     * Decoded once when the class loads. SIGN_MARKER is the query parameter that hasSignParam
     * looks for and that stripSignature cuts at. The two scheme constants are the only schemes
     * shouldInterceptUrl acts on.
     */
    public static final String EXPORTED_TEXT = StringDecoder.decode("361405201214031F10003715031E001C020C", "wvvwwvuvu");
    public static final String SIGN_MARKER = StringDecoder.decode("1516181C28444144464343474F424529041F1019", "wwvwwuvwv");
    public static final String INTERCEPT_SCHEME = StringDecoder.decode("1D020106", "uvuvvuvvu");
    public static final String INTERCEPT_SCHEME_ALT = StringDecoder.decode("1D01010706", "uuuwuvwvv");

    /**
     * Cached by createWebView so that loadWebPage and initPlugins share one instance; onDestroy
     * destroys it.
     */
    public BaseWebview baseWebView;
    /**
     * Filled by readWebParam. loadWebPage and configureWebSettings dereference it directly, so
     * they must run only after readWebParam has returned true, as onCreate arranges.
     */
    public WebParam webParam;
    /**
     * When set, it takes over the error, SSL, request-interception and URL-override callbacks of
     * defaultWebViewClient (the override only after the ActivityFilters). For page start and page
     * finish it is called in addition to the default handling.
     */
    public WebViewClient userWebViewClient;
    public AgentWeb agentWeb;
    /**
     * Pending file chooser callback from the page. cancelFileChooser and onActivityResult each
     * pass it a value once and then null the field, so the same callback is never invoked twice.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Links startActivityForResult in onShowFileChooser to the check in onActivityResult.
     */
    public final int fileChooserRequestCode = 1010;
    /**
     * Set by recordLoadError and never reset in this class; onDestroy clears the cache when it is
     * true.
     */
    public boolean resourceError;
    /**
     * Looked up in onCreate. shouldInterceptUrl, buildRedirectUri, checkUrl and
     * interceptLocalResource dereference it without a null check, so they rely on that lookup
     * having returned a service.
     */
    public WebViewConfig seabankHandler;

    /**
     * Decides from the WebParam's offline flag alone; the url argument is not consulted.
     */
    public boolean needsTimestamp(String url) {
        return webParam.getOffline();
    }

    /**
     * Adds a query parameter whose value is the current time in milliseconds from TrueTimeControl,
     * so each call yields a different URL.
     */
    public String appendTimestamp(String url) {
        return UrlParamHelper.appendParam(
                url,
                StringDecoder.decode("2A03", "uwwwwwvuw"),
                String.valueOf(TrueTimeControl.INSTANCE.currentTimeMillis())
        );
    }

    public String appendTimestampIfNeeded(String url) {
        if (needsTimestamp(url)) {
            return appendTimestamp(url);
        }
        return url;
    }
    /**
     * A CopyOnWriteArrayList, so filters added or removed while shouldOverrideUrlLoading iterates
     * do not throw; each loop walks a snapshot in insertion order.
     */
    public List<ActivityFilter> urlInterceptors = new CopyOnWriteArrayList<>();
    /**
     * Starts true so the first checkUrl in loadWebPage may reroute. onPageStarted sets it to false
     * and nothing here sets it back, so shouldInterceptUrl returns false after the first page
     * start.
     */
    public boolean interceptEnabled = true;
    /**
     * Filled by initWhitelistDomain in onCreate before the first load. isTrustedHost matches hosts
     * against it exactly. The synchronized wrapper guards each single add or contains call.
     */
    public final Set<String> domainWhitelist =
            Collections.synchronizedSet(new HashSet<>());

    /**
     * Fetched in the instance initializer, at construction and before onCreate. It asks for the
     * same service type as the handler fetched in onCreate. onPause tolerates it being null.
     */
    public WebViewConfig webPolicy;
    /**
     * Null until initPlugins runs at the end of onCreate, and stays null if onCreate finishes
     * early. Every use below checks for null.
     */
    public ModuleRegistry pluginManager;

    {
        webPolicy = ServiceLocator2.getInstance().getService(WebViewConfig.class);
    }

    @Override
    public boolean isWebViewController() {
        return true;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Marks the user as active on every key event, then dispatches as usual without changing
        // the result.
        AdapterCore.getEventHandler().setUserActive(true);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AdapterCore.getEventHandler().setUserActive(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // onPageFinished registers this activity as the diagnosis button's listener, so those
        // clicks arrive here.
        ClickDebouncer.dispatchClick(this, v);
    }

    @Override
    public String extraParam() {
        // Builds a JSON object with the part of the page URL after the marker (from
        // splitByMarker), plus the user id only when a token exists. Concatenating with "" turns a
        // null id into the text "null". Returns "" if JSON building fails.
        JSONObject jsonObject = new JSONObject();
        String token = AdapterCore.getUserHandler().getToken();
        try {
            jsonObject.put(StringDecoder.decode("040310050F2401071C1B11", "uvuwvwuuu"), "" + splitByMarker(webParam.getUrl(), true));
            if (!TextUtils.isEmpty(token)) {
                jsonObject.put(StringDecoder.decode("001E12", "uwvwvvuww"), "" + AdapterCore.getUserHandler().getUserId());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w("AbsWebviewActivity","extraParam is throw:", e);
            return "";
        }
    }


    /**
     * Subclasses supply the layout. Its item type becomes the content view id, and its container
     * and layout id are used by loadWebPage for the page and the error view.
     */
    public abstract ItemViewProvider getItemViewProvider();

    @Override
    public int getContentViewId() {
        return getItemViewProvider().getItemType();
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {

    }

    @Override
    public void onSeabankClick(View v) {
        // Does nothing if the service lookup in onCreate returned null.
        if (seabankHandler != null) {
            seabankHandler.attachCustomView(v, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles the file chooser result. A ClipData (multiple picks) wins over the single data
        // string: three picked files give three Uris, one picked file without ClipData gives one
        // Uri. A RESULT_OK with no intent data passes null. Any other request code or result
        // cancels a pending chooser, which does nothing if none is pending. Plugins receive every
        // result either way.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == fileChooserRequestCode && resultCode == RESULT_OK) {
            if (filePathCallback != null) {
                Uri[] results = null;
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        final int itemCount = clipData.getItemCount();
                        results = new Uri[itemCount];
                        for (int i = 0; i < itemCount; ++i) {
                            results[i] = clipData.getItemAt(i).getUri();
                        }
                    } else if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        } else {
            cancelFileChooser();
        }

        if (pluginManager != null) {
            pluginManager.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        AdapterCore.getLogHandler().d("AbsWebviewActivity","onBackPressed");
        if (!getAgentWeb().back()) {
            finishWithCode(801);
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, StringDecoder.decode("1818350713170312", "wvvuvvwwu"));
        seabankHandler = ServiceLocator2.getInstance().getService(WebViewConfig.class);
        WebViewSmartFactory.getInstance().initWebView();

        super.onCreate(savedInstanceState);

        WebSdkManager.getInstance().ensureInitialized();

        if (WebViewSmartFactory.getInstance().getInitWebViewResult() ==
                WebViewSmartFactory.InitWebViewResult.FAIL) {
            ToastMessage message = new ToastMessage(
                    getResources().getString(R.string.bke_toast_webview_init_error),
                    StringDecoder.decode("11141F1B000713", "wuvwuuvuw"));
            ToastUtils2.showStatusToast(message);
            finish();
            return;
        }

        if (!readWebParam()) {
            finish();
            return;
        }


        initBackToolbar();


        seabankHandler.initWhitelistDomain(domainWhitelist);
        loadWebPage();

        initPlugins();
    }

    @Override
    public void onDestroy() {
        // AgentWeb is told first, before super. Then plugins are notified, the cached WebView is
        // destroyed, and the cache is cleared only if some load error was recorded during this
        // activity's life.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
        if (baseWebView != null) {
            baseWebView.destroy();
        }
        if (resourceError && seabankHandler != null) {
            seabankHandler.clearCache();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first only when the WebParam shows a toolbar; otherwise default
        // handling applies.
        if (webParam != null && webParam.getShowToolbar() && agentWeb != null
                && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // AgentWeb is paused when no policy service was found or the policy asks for it; plugins
        // are told the view is hidden after super.onPause.
        if (agentWeb != null && (webPolicy == null || webPolicy.isNeedAgentWebOnPause())) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
        if (pluginManager != null) {
            pluginManager.onHideView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Permission results are forwarded to plugins once they exist.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pluginManager != null) {
            pluginManager.onRequestPermissionResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        // AgentWeb resumes before super; plugins are told the view is shown after it.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
        if (pluginManager != null) {
            pluginManager.onShowView();
        }
    }

    private void onNavigationBack(View v) {
        // Same as onBackPressed, except the onToolbarBackPressed hook is notified first.
        onToolbarBackPressed();
        if (!getAgentWeb().back()) {
            finishWithCode(801);
            finish();
        }
    }

    public void initBackToolbar() {
        // Layouts without a toolbar skip this setup.
        if (mToolbar == null) {
            return;
        }
        mToolbar.setNavigationIcon(R.mipmap.bke_ic_back);
        mToolbar.setNavigationOnClickListener(v -> onNavigationBack(v));
    }

    /**
     * Called from chromeClient.onReceivedTitle; the default does nothing, so subclasses override
     * it to show titles.
     */
    public void onTitleReceived(String title) { }


    public void initCloseToolbar() {
        // Requires mToolbar to be non-null. Replaces the back behaviour with one that closes the
        // activity.
        mToolbar.setNavigationIcon(R.mipmap.bke_seabank_webview_close);
        mToolbar.setNavigationOnClickListener(v -> onCloseClick(v));
    }

    private static void onCloseClick(View v) {
        // Asks AppManager to finish by the AbsWebviewActivity class rather than by this instance.
        AppManager.getInstance().finishActivity(AbsWebviewActivity.class);
    }

    public void finishWithCode(int resultCode) {
        // Only sets the result; callers call finish() themselves, as onBackPressed does.
        finishWithResult(resultCode, null);
    }

    public void finishWithResult (int resultCode, Bundle data) {
        // A Bundle is wrapped in a new Intent as extras; without one only the code is set.
        if (data != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtras(data);
            setResult(resultCode, resultIntent);
        } else {
            setResult(resultCode);
        }
    }


    public ModuleRegistry getPluginManager() {
        return pluginManager;
    }

    public boolean getMainFrameError () {
        // True only after errorWebClient saw a main-frame error while NetManager reported type -1;
        // cleared on page start or page clear.
        return mainFrameError;
    }

    public WebParam getWebParam() {
        return webParam;
    }

    public void addUrlInterceptor(ActivityFilter filter) {
        // Duplicates by equals are ignored, so a filter is checked at most once per navigation, in
        // the order filters were added.
        if (!urlInterceptors.contains(filter)) {
            urlInterceptors.add(filter);
        }
    }

    public void removeUrlInterceptor(ActivityFilter filter) {
        urlInterceptors.remove(filter);
    }

    public void setUserWebViewClient(WebViewClient webViewClient) {
        this.userWebViewClient = webViewClient;
    }

    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    public final void recordLoadError (String url, int code, String error) {
        AdapterCore.getLogHandler().d(
                "AbsWebviewActivity",
                StringDecoder.decode("5B5B201215201C1301561305051804585B56", "vvwwwvuvv") + url
                        + StringDecoder.decode("7F1304041907341812104C56", "uvvvvuwwv") + code
                        + StringDecoder.decode("59571A1006061611134F57", "uwwuuuwvv") + error
        );
        // Logs the URL, code and message, then marks the activity so onDestroy clears the cache.
        resourceError = true;
    }

    public final boolean readWebParam () {
        Intent intent = getIntent();
        // The WebParam comes from a parcelable intent extra; WebManager decides whether it is
        // usable, and a missing extra is passed on to it as null.
        webParam = intent.getParcelableExtra(StringDecoder.decode("302E232536282132352A2636253A36", "uvwwwwvww"));
        // 检查WebParam合法性
        if (!WebManager.getInstance().isValidParam(webParam)) {
            return false;
        }
        return true;
    }

    public final boolean shouldInterceptUrl(@NotNull Uri uri) {
        // Every condition must hold: the scheme is one of the two constants, the service enables
        // interception, interceptEnabled is still true, both domain and public key are non-empty,
        // and the host is not trusted. For example, a matching-scheme URL whose host is in
        // domainWhitelist is left alone.
        return (INTERCEPT_SCHEME.equals(uri.getScheme())
                || INTERCEPT_SCHEME_ALT.equals(uri.getScheme()))
                && seabankHandler.needInterceptUrl()
                && interceptEnabled
                && !TextUtils.isEmpty(seabankHandler.getDomain())
                && !TextUtils.isEmpty(seabankHandler.getSignPublicKey())
                && !isTrustedHost(uri);
    }

    public final boolean hasSignParam(@NotNull Uri uri) {
        // True when the sign parameter is present and non-empty; a present but empty value counts
        // as absent.
        return !TextUtils.isEmpty(uri.getQueryParameter(SIGN_MARKER));
    }

    public final boolean isTrustedHost(Uri uri) {
        // A URI without a host counts as trusted, so it is never intercepted.
        if (uri.getHost() == null) {
            return true;
        }
        // Accepts a host ending with the configured domain suffix or matching a whitelist entry
        // exactly.
        return uri.getHost().endsWith(seabankHandler.getSeabankDomainSuffix())
                || domainWhitelist.contains(uri.getHost());
    }

    public final Uri buildRedirectUri(Uri uri) {
        // Builds the new URI from the configured domain, with the whole original URI as a single
        // query value. Uri.encode percent-encodes its own query characters, so they stay inside
        // that one value.
        return Uri.parse(StringDecoder.decode("1F030306054C5959", "wwwvvvvvu") + seabankHandler.getDomain()
                + StringDecoder.decode("590207192A161F12161D480048", "vwuuuuwwu") + Uri.encode(uri.toString()));
    }

    public final String checkUrl(String url) {
        try {
            // java.net.URI is stricter than Uri.parse; a URL it rejects is replaced by the
            // configured error URL instead of being loaded.
            new URI(url);
        } catch (URISyntaxException e) {
            AdapterCore.getLogHandler().e(
                    "AbsWebviewActivity",
                    "checkUrl URISyntaxException %s, url %s",
                    e,
                    url
            );
            return seabankHandler.getErrorUrl();
        }
        Uri uri = Uri.parse(url);
        // A URL that passes shouldInterceptUrl is rewritten through buildRedirectUri; any other
        // URL is returned unchanged.
        if (shouldInterceptUrl(uri)) {
            AdapterCore.getLogHandler().d(
                    "AbsWebviewActivity",
                    "loadUrl, needInterceptUrl, before url: %s",
                    url
            );
            String redirectUri = buildRedirectUri(uri).toString();
            AdapterCore.getLogHandler().d("AbsWebviewActivity", "after url: %s", redirectUri);
            return redirectUri;
        } else {
            return url;
        }
    }

    public final void cancelFileChooser() {
        // Passing null tells WebView the chooser was dismissed; clearing the field stops a later
        // result from reaching the same callback.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    public void initPlugins() {
        // Builds the bridge registry in three steps: an optional provider package, a handler
        // bridge tied to this activity, and the app's plugins filtered by a per-URL whitelist.
        ModuleRegistry.Builder builder = new ModuleRegistry.Builder();
        ContentSource contentSource = ExtensionRegistry.getInstance().createProvider(this);
        ContentSource provider = null;
        if (contentSource != null) {
            provider = ExtensionRegistry.getInstance().createProvider(this);
            builder.addPackage(provider);
        }

        HasHandlerBridgeHandler hasHandlerBridgeHandler = new HasHandlerBridgeHandler();
        hasHandlerBridgeHandler.setActivity(this);
        hasHandlerBridgeHandler.setContext(this);
        hasHandlerBridgeHandler.setHandlerName(StringDecoder.decode("1E16063D1719111B1304", "vwuuvwuwv"));
        // The provider may be null when the registry returned none.
        hasHandlerBridgeHandler.setModuleRegistry(provider);
        builder.addModule(hasHandlerBridgeHandler);

        List<Object> list = AdapterCore.getWebAdapterHandler().getPlugins(this);
        String url = "";
        if (webParam != null) {
            url = webParam.getUrl();
        }
        List<String> whiteList = null;
        if (seabankHandler != null) {
            // A null whitelist means no restriction; a non-null list, even an empty one, admits
            // only the modules it names.
            whiteList = seabankHandler.getWebModuleWhiteList(url);
        }

        // Only BaseBridgeModule instances are considered; other objects in the list are skipped
        // silently. A rejected module's name is logged with the URL.
        for (Object o : list) {
            if (o instanceof BaseBridgeModule) {
                BaseBridgeModule module = (BaseBridgeModule) o;
                if (whiteList == null || whiteList.contains(module.getModuleName())) {
                    builder.addModule(module);
                } else {
                    AdapterCore.getLogHandler().d(
                        "AbsWebviewActivity",
                        module.getModuleName()
                                + StringDecoder.decode("551E05571918015717191B190012135511190757", "uwvwwwuwv") + url
                    );
                }
            }
        }

        pluginManager = builder.build();
        // Returns the WebView already cached by loadWebPage; the registry attaches to it only if
        // it exists.
        BaseWebview base = createWebView();
        if (base != null) {
            pluginManager.attachView(base);
        }
    }

    public final void loadWebPage() {
        // For offline pages the URL gets a time-based parameter written back into the WebParam, so
        // the stored URL matches what is loaded.
        if (webParam.getOffline()) {
            String url = UrlParamHelper.appendParam(
                    webParam.getUrl(),
                    StringDecoder.decode("03", "wvvwuuwuu"),
                    String.valueOf(TrueTimeControl.INSTANCE.currentTimeMillis())
            );
            webParam.setUrl(url);
        }

        webParam.setUrl(appendTimestampIfNeeded(webParam.getUrl()));

        // Parsed before checkUrl may rewrite the URL, so the query check below reads the page's
        // own parameters.
        Uri uri = Uri.parse(webParam.getUrl());
        String url = checkUrl(webParam.getUrl());

        // The two builders differ only in the progress indicator: the default one when the query
        // parameter has the expected value, the orange colour otherwise. Both use the cached
        // WebView, the default and error clients, and load the checked url.
        if (uri != null
                && TextUtils.equals(StringDecoder.decode("45", "uvwwuwwvu"),
                        uri.getQueryParameter(StringDecoder.decode("1018141719133E18111C1514011A04", "uvuuuvwvu")))) {
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(getItemViewProvider().getContainer(), new ViewGroup.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setWebChromeClient(chromeClient)
                    .setWebViewClient(defaultWebViewClient)
                    .setMainFrameErrorView(getItemViewProvider().getLayoutId(), R.id.retryBtn)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                    .useMiddlewareWebClient(errorWebClient)
                    .interceptUnkownUrl()
                    .setWebView(createWebView())
                    .createAgentWeb()
                    .ready()
                    .go(url);
        } else {
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(getItemViewProvider().getContainer(), new ViewGroup.LayoutParams(-1, -1))
                    .useDefaultIndicator(getResources().getColor(R.color.bke_orange))
                    .setWebChromeClient(chromeClient)
                    .setWebViewClient(defaultWebViewClient)
                    .setMainFrameErrorView(getItemViewProvider().getLayoutId(), R.id.retryBtn)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                    .useMiddlewareWebClient(errorWebClient)
                    .interceptUnkownUrl()
                    .setWebView(createWebView())
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
        // The progress bar is shown only when the WebParam asks for it.
        if (webParam.getShowProgress()) {
            agentWeb.showProgressWhileLoading();
        }
    }

    public final String splitByMarker (String url, boolean after) {
        // Returns "" when the URL is empty or lacks the marker. Otherwise the split limit of 2
        // keeps everything after the first separator as one piece, and `after` chooses which side
        // to return.
        if (!TextUtils.isEmpty(url) && url.contains(StringDecoder.decode("48", "wwwwuvwvu"))) {
            String[] strs = url.split(StringDecoder.decode("2B49", "wvvuuwvwu"), 2);
            return after ? strs[1] : strs[0];
        }
        return "";
    }

    @Override
    public String tag() {
        // Uses the URL part before the marker, or "" when there is none.
        return splitByMarker(webParam.getUrl(), false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebSettings(@NonNull WebSettings webSettings) {
        // Starts from LOAD_DEFAULT with JavaScript, DOM storage and database enabled. A query
        // parameter on the page URL may then override the cache mode; an empty or unrecognised
        // value leaves LOAD_DEFAULT.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        Uri uri = Uri.parse(webParam.getUrl());
        String cacheMode = uri == null ? ""
                : uri.getQueryParameter(StringDecoder.decode("1417161E13251A191F140F", "wvuvvuuuv"));
        if (!TextUtils.isEmpty(cacheMode)) {
            AdapterCore.getLogHandler().d("AbsWebviewActivity",
                    StringDecoder.decode("1517141D1025181B1F150F57551C0657", "vvwuuuwwv") + cacheMode);
            // The query value selects one of the fixed cache modes.
            if (cacheMode.equals(StringDecoder.decode("46", "wwuuwwuvw"))) {
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else if (cacheMode.equals(StringDecoder.decode("44", "vvuwwuuvv"))) {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            } else if (cacheMode.equals(StringDecoder.decode("46", "uwuwuuvvv"))) {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            } else if (cacheMode.equals(StringDecoder.decode("43", "wuwuwvuwv"))) {
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            }
        }

        // Remote debugging of web contents follows the app's debug-only mode.
        WebView.setWebContentsDebuggingEnabled(
                AppProxy.getInstance().isDebugOnlyMode()
        );
    }

    public WebViewClient defaultWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (userWebViewClient != null) {
                userWebViewClient.onPageFinished(view, url);
            }
            if (agentWeb != null && agentWeb.getWebCreator() != null
                    && agentWeb.getWebCreator().getWebView() != null) {
                WebView webView = agentWeb.getWebCreator().getWebView();
                if (webView != null && webView.getRootView() != null) {
                    if (webView.getRootView().findViewById(R.id.diagnosisBtn) != null) {
                        webView.getRootView().findViewById(R.id.diagnosisBtn)
                                .setOnClickListener(AbsWebviewActivity.this);
                    }
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // After the first page start the scheme interception is off for the rest of this
            // activity, and the main-frame error flag is reset for the new page.
            interceptEnabled = false;
            AdapterCore.getLogHandler().d("AbsWebviewActivity",
                    StringDecoder.decode("1A1925161010240317070310134D55", "uwuwwuwwv") + url);
            if (userWebViewClient != null) {
                userWebViewClient.onPageStarted(view, url, favicon);
            }
            mainFrameError = false;
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload only delegates and does not call recordLoadError, unlike the older
            // overload below.
            if (userWebViewClient != null) {
                userWebViewClient.onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            // Records an error only when both the request URL and the response are available, for
            // example a URL with status 404 and its reason phrase.
            super.onReceivedHttpError(view, request, errorResponse);
            String url = null;
            int code = 0;
            String error = null;
            if (request != null && request.getUrl() != null && errorResponse != null) {
                url = request.getUrl().toString();
                code = errorResponse.getStatusCode();
                error = StringDecoder.decode("3F0203073207051A074D56", "wvwwwuwuu") + errorResponse.getReasonPhrase();
                recordLoadError(url, code, error);
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // With no user client, the default WebViewClient handling cancels the load. The
            // primary SSL error number and the certificate text are recorded in either case.
            if (userWebViewClient != null) {
                userWebViewClient.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
            String url = null;
            if (error != null) {
                url = error.getUrl();
                recordLoadError(url, error.getPrimaryError(),
                        StringDecoder.decode("25253B56141207031C101F141703124F57", "vvwvwwuwu") + error.getCertificate());
            }

        }

        @Nullable
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // A user client fully replaces local interception. Otherwise interceptLocalResource is
            // tried, and a null from super lets WebView fetch from the network.
            if (userWebViewClient != null) {
                return userWebViewClient.shouldInterceptRequest(view, request);
            } else {
                if (request != null && request.getUrl() != null) {
                    WebResourceResponse response = interceptLocalResource(request.getUrl().toString());
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The first filter that returns true consumes the URL and stops the loop; nothing
            // later sees it.
            for (ActivityFilter interceptor : urlInterceptors) {
                if (interceptor.check(AbsWebviewActivity.this, url)) {
                    return true;
                }
            }
            if (userWebViewClient != null) {
                return userWebViewClient.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Records the failure, which makes onDestroy clear the cache.
            recordLoadError(failingUrl, errorCode, description);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Same decision as the request-based overload, for the string form WebView passes.
            if (userWebViewClient != null) {
                return userWebViewClient.shouldInterceptRequest(view, url);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    WebResourceResponse response = interceptLocalResource(url);
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri;
            // Filters run first, then a user client if one is set. Otherwise only redirects that
            // pass shouldInterceptUrl are handled here. A signed redirect is checked against the
            // configured public key over the URL with its signature removed. An unsigned one is
            // rerouted through buildRedirectUri. Both paths start a new load and return true so
            // WebView drops the original.
            for (ActivityFilter interceptor : urlInterceptors) {
                if (interceptor.check(AbsWebviewActivity.this, request.getUrl().toString())) {
                    return true;
                }
            }
            if (userWebViewClient != null) {
                return userWebViewClient.shouldOverrideUrlLoading(view, request);
            } else {
                boolean redirect = request.isRedirect();
                uri = request.getUrl();
                if (uri != null && redirect && shouldInterceptUrl(uri)) {
                    AdapterCore.getLogHandler().d(
                            "AbsWebviewActivity",
                            "shouldOverrideUrlLoading, isRedirect: %s, url: %s, method: %s, " +
                                    "isForMainFrame: %s, hasGesture: %s",
                            redirect,
                            uri,
                            request.getMethod(),
                            request.isForMainFrame(),
                            request.hasGesture()
                    );
                    // A signed redirect is loaded without its signature only if the signature verifies.
                    if (hasSignParam(uri)) {
                        String sign = uri.getQueryParameter(
                                StringDecoder.decode("1517191D28464145464342464E424729051F1018", "wvwvwwvvv"));
                        // The same stripped URL is both the text verified and the URL loaded on
                        // success.
                        String url = stripSignature(uri);
                        if (RsaSignatureUtil.verifySignature(url, sign, seabankHandler.getSignPublicKey())) {
                            AdapterCore.getLogHandler().d(
                                    "AbsWebviewActivity",
                                    "redirectBySeabank, remove sign, load %s",
                                    url
                            );
                            view.loadUrl(url);
                        } else {
                            AdapterCore.getLogHandler().e(
                                    "AbsWebviewActivity",
                                    "hasBankSign, but verify failed!!! url %s, sign %s",
                                    url,
                                    sign
                            );
                            // On failure the error page is loaded and the service is told about
                            // the full signed URI.
                            view.loadUrl(seabankHandler.getErrorUrl());
                            seabankHandler.verifySignError(uri.toString());
                        }
                        return true;
                    } else {
                        String newUrl = buildRedirectUri(uri).toString();
                        AdapterCore.getLogHandler().d(
                                "AbsWebviewActivity",
                                "redirectLink, needInterceptUrl, load %s",
                                newUrl
                        );
                        view.loadUrl(newUrl);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    };

    public final String stripSignature(Uri uri) {
        // Cuts everything from the first occurrence of the marker text, including any parameters
        // after it. If what remains ends with either of two specific characters, one trailing
        // character is then removed. A URL without the marker comes back unchanged.
        String url = uri.toString();
        if (url.contains(SIGN_MARKER)) {
            url = url.substring(0, url.indexOf(SIGN_MARKER));
            if (!TextUtils.isEmpty(url)) {
                if (url.endsWith(StringDecoder.decode("51", "wvuuwwwww"))
                        || url.endsWith(StringDecoder.decode("48", "wvwvwvwwv"))) {
                    url = url.substring(0, url.length() - 1);
                }
            }
        }
        return url;
    }

    public boolean mainFrameError = false;

    /**
     * Installed as AgentWeb middleware in loadWebPage; it forwards every main-frame error to the
     * service even when the flag is not set.
     */
    public ErrorWebClient errorWebClient = new ErrorWebClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The flag is set only when NetManager reports network type -1.
            if ((-1 == NetManager.getInstance().getNetType())) {
                mainFrameError = true;
            }
            if (seabankHandler != null) {
                seabankHandler.onMainFrameError(AbsWebviewActivity.this, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onPageCleared() {
            super.onPageCleared();
            mainFrameError = false;
        }

    };

    public BaseWebview createWebView() {
        // Builds the WebView once; later calls return the cached instance without reconfiguring
        // it. If the factory returns null, so does every call until a later attempt succeeds.
        if (baseWebView != null) {
            return baseWebView;
        }
        baseWebView = WebViewSmartFactory.getInstance().createWebView(this);
        if (baseWebView != null) {
            WebSettings webSettings = baseWebView.getSettings();
            configureWebSettings(webSettings);

            // Extends the platform user agent with the language code, app channel, device id and
            // OS release, so pages can read them from the user agent string.
            StringBuilder userAgent = new StringBuilder(baseWebView.getSettings().getUserAgentString());
            userAgent.append(StringDecoder.decode("55191A16141A1259", "uuuuuvwvw"));
            userAgent.append(EnvUtils.getLanguageCode(this));
            userAgent.append(StringDecoder.decode("551707060113045A", "uvwvwvvuv"));
            userAgent.append(AppProxy.getInstance().getChannel());
            userAgent.append(StringDecoder.decode("561113031C15133E1259", "vuvuuvvwv"));
            userAgent.append(StorageProviderHelper.getDeviceId());
            userAgent.append(StringDecoder.decode("561A0659", "vuuvwvwuw"));
            userAgent.append(StringDecoder.decode("361B1104191E1129", "wuuvvwuvu") + Build.VERSION.RELEASE);
            baseWebView.getSettings().setUserAgentString(userAgent.toString());
            AdapterCore.getLogHandler().d("AbsWebviewActivity", baseWebView.getSettings().getUserAgentString());
            // App environment setup happens only when a WebView was actually created.
            AdapterCore.getAppEnvHandler().init(AppProxy.getInstance().getApplication());
        }
        return baseWebView;
    }

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Every console message is logged. Errors are also recorded with "source plus line" as
            // the location and code -1, which also sets resourceError. Returning true marks the
            // message as handled.
            if (consoleMessage != null) {
                AdapterCore.getLogHandler().d("WebView", consoleMessage.message());
                if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    String location = consoleMessage.sourceId() + StringDecoder.decode("4D56", "wvwuwuwvu")
                            + consoleMessage.lineNumber();
                    recordLoadError(location, -1,
                            StringDecoder.decode("16181906191A1359124F57", "uwwuvvvww") + consoleMessage.message());
                }
            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Forwards the page title to the overridable hook.
            onTitleReceived(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Any earlier pending callback is answered with null first, so only one is
            // outstanding. Null arguments are logged and true is returned without storing the new
            // callback.
            cancelFileChooser();
            if (filePathCallback == null || fileChooserParams == null) {
                AdapterCore.getLogHandler().w("AbsWebviewActivity", "onShowFileChooser, params is null ~");
                return true;
            }
            AbsWebviewActivity.this.filePathCallback = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            intent.addCategory(StringDecoder.decode(
                    "16191207181F13581C1903131B0358141701121019070E583826303936343932", "wwvuwvwvu"));
            intent.setType(StringDecoder.decode("5D595C", "wvvuuwuwv"));
            intent.putExtra(StringDecoder.decode(
                    "141B1204191F115B1C1B0113180258100D01071458373A3A3A222A38203A223F263930", "uuvvvvuuu"), true);
            intent.putExtra(StringDecoder.decode(
                    "141811071A1C115B1F1B02101B015B100D0207175B383C38302A222C263026", "uvuuuuuuv"),
                    new String[]{StringDecoder.decode("5C585F", "vwuuvvvvw")});
            try {
                // If no activity can handle the intent, the stored callback is dropped and false
                // is returned.
                AbsWebviewActivity.this.startActivityForResult(intent, fileChooserRequestCode);
            } catch (Exception e) {
                AbsWebviewActivity.this.filePathCallback = null;
                AdapterCore.getLogHandler().e("AbsWebviewActivity", StringDecoder.decode(
                        "1919251F1A00311F1A13341E181A0412045A56320E141007031F1918571F0455", "vwvwuwwvv") + e);
                return false;
            }
            return true;
        }
    };

    public final WebResourceResponse interceptLocalResource(String url) {
        try {
            // Tries the service first, then WebPackageManager. A normal null result returns null
            // at once; only an exception falls through to ResourceManager below.
            WebResourceResponse response = seabankHandler.interceptResource(url);
            if (response == null) {
                response = WebPackageManager.getInstance().getResource(url);
            }
            return response;
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("AbsWebviewActivity", "intercept is throw :", e);
        }

        try {
            ResourceResponse response = ResourceManager.getInstance().getResource(url);
            if (response == null) {
                return null;
            }
            // A cached resource is served as a stream and an uncached one from its bytes. The MIME
            // type comes from the response URL's file extension and is null when the extension is
            // unknown.
            InputStream is = response.isCached() ? response.getStream() : new ByteArrayInputStream(response.getBytes());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(response.getUrl()));
            return new WebResourceResponse(mimeType, response.getCharset(), is);
        } catch (Throwable throwable) {
            AdapterCore.getLogHandler().w("AbsWebviewActivity",
                    StringDecoder.decode("1C1B021207161006034F", "uuvwuuuvw") + url
                            + StringDecoder.decode("5691E1D29FF5CE9EC9E792CAF793CDCD99CBEC", "vwvuvuuvw"),
                    throwable);
        }
        // Reached when ResourceManager throws; null lets WebView load the request itself.
        return null;
    }
}
