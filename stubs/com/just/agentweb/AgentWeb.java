/*
 * Stand-in for com.just.agentweb.AgentWeb of the AgentWeb library (an obfuscated build the app
 * links; not served by Maven Central). Only the members the app calls, doing the work: the page's
 * WebView is put in the given parent with a progress bar, the middleware client is asked before
 * the app's client, a main-frame error shows the given error layout (its click id reloads), back
 * goes through the page history, and the lifecycle reaches the WebView.
 */
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean indicator;
        int indicatorColor = -1;
        WebChromeClient chromeClient;
        WebViewClient webViewClient;
        WebViewClient middleware;
        int errorLayout = -1;
        int reloadId = -1;
        WebView webView;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return new IndicatorBuilder(this);
        }
    }

    public static final class IndicatorBuilder {
        private final AgentBuilder b;

        IndicatorBuilder(AgentBuilder b) {
            this.b = b;
        }

        public CommonBuilder useDefaultIndicator() {
            b.indicator = true;
            return new CommonBuilder(b);
        }

        public CommonBuilder useDefaultIndicator(int color) {
            b.indicatorColor = color;
            return useDefaultIndicator();
        }
    }

    public static final class CommonBuilder {
        private final AgentBuilder b;

        CommonBuilder(AgentBuilder b) {
            this.b = b;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            b.chromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            b.webViewClient = client;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutId, int reloadId) {
            b.errorLayout = layoutId;
            b.reloadId = reloadId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(WebViewClient middleware) {
            b.middleware = middleware;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            b.webView = webView;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(b));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }

    private final AgentBuilder b;
    final WebView webView;
    private final FrameLayout frame;
    private final ProgressBar progressBar;
    private View errorView;
    private boolean showProgress;

    AgentWeb(AgentBuilder b) {
        this.b = b;
        webView = b.webView != null ? b.webView : new WebView(b.activity);
        frame = new FrameLayout(b.activity);
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        progressBar = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        if (b.indicator) {
            int height = (int) (3 * b.activity.getResources().getDisplayMetrics().density);
            frame.addView(progressBar, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        }
        if (b.parent != null) {
            b.parent.addView(frame, b.layoutParams != null ? b.layoutParams : new ViewGroup.LayoutParams(-1, -1));
        }
        webView.setWebViewClient(new ChainClient());
        webView.setWebChromeClient(new ChainChrome());
    }

    /** Shows the progress bar while a page loads. */
    public void showProgressWhileLoading() {
        showProgress = true;
    }

    public boolean back() {
        if (errorView == null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.stopLoading();
            }
        };
    }

    private void showMainFrameError() {
        if (errorView != null || b.errorLayout == -1) {
            return;
        }
        errorView = LayoutInflater.from(b.activity).inflate(b.errorLayout, frame, false);
        frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        webView.setVisibility(View.INVISIBLE);
        View reload = b.reloadId == -1 ? null : errorView.findViewById(b.reloadId);
        if (reload != null) {
            reload.setOnClickListener(v -> {
                frame.removeView(errorView);
                errorView = null;
                webView.setVisibility(View.VISIBLE);
                if (b.middleware instanceof PageCleared) {
                    ((PageCleared) b.middleware).onPageCleared();
                }
                webView.reload();
            });
        }
    }

    /** What a middleware client may also be told: the error page was cleared for a reload. */
    public interface PageCleared {
        void onPageCleared();
    }

    private final class ChainChrome extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(showProgress && newProgress < 100 ? View.VISIBLE : View.GONE);
            if (b.chromeClient != null) {
                b.chromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (b.chromeClient != null) {
                b.chromeClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onConsoleMessage(android.webkit.ConsoleMessage consoleMessage) {
            return b.chromeClient != null && b.chromeClient.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, android.webkit.ValueCallback<android.net.Uri[]> callback,
                                         FileChooserParams params) {
            return b.chromeClient != null && b.chromeClient.onShowFileChooser(webView, callback, params);
        }
    }

    private final class ChainClient extends WebViewClient {
        private WebViewClient client() {
            return b.webViewClient != null ? b.webViewClient : new WebViewClient();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (b.middleware != null) {
                b.middleware.onPageStarted(view, url, favicon);
            }
            client().onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (b.middleware != null) {
                b.middleware.onPageFinished(view, url);
            }
            client().onPageFinished(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (b.middleware != null) {
                b.middleware.onReceivedError(view, errorCode, description, failingUrl);
            }
            client().onReceivedError(view, errorCode, description, failingUrl);
            showMainFrameError();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client().onReceivedError(view, request, error);
            if (request != null && request.isForMainFrame()) {
                if (b.middleware != null) {
                    b.middleware.onReceivedError(view, error.getErrorCode(),
                            String.valueOf(error.getDescription()), String.valueOf(request.getUrl()));
                }
                showMainFrameError();
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        android.webkit.WebResourceResponse errorResponse) {
            client().onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            client().onReceivedSslError(view, handler, error);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client().shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client().shouldOverrideUrlLoading(view, request);
        }

        @Override
        @SuppressWarnings("deprecation")
        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return client().shouldInterceptRequest(view, url);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client().shouldInterceptRequest(view, request);
        }
    }
}
