/*
 * Wraps a second WebViewClient and forwards each overridden WebView callback to it unchanged,
 * falling back to the base WebViewClient implementation whenever no delegate is set. The delegate
 * lives in one public, non-final field that the constructor, setDelegate and outside code may all
 * write, and every callback reads it afresh, so swapping it changes behavior from the next
 * callback on. Methods that return a value hand back whatever the delegate or base class returned,
 * without altering it.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DelegatingWebViewClient extends WebViewClient {

    public static final String TAG = DelegatingWebViewClient.class.getSimpleName();

    /**
     * Target of all forwarding; null is allowed and means every callback uses the base-class
     * behavior. Because the field is public, code holding this wrapper can reassign it directly,
     * bypassing setDelegate.
     */
    public WebViewClient delegate;

    /**
     * The client may be null; callbacks then behave as a plain WebViewClient until a delegate is
     * assigned.
     */
    public DelegatingWebViewClient(WebViewClient client) {
        this.delegate = client;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // The null check runs on every call rather than once, which is what lets a delegate set or
        // cleared after construction take effect; each callback below repeats this same pattern.
        if (this.delegate != null) {
            this.delegate.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (this.delegate != null) {
            this.delegate.onFormResubmission(view, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (this.delegate != null) {
            this.delegate.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (this.delegate != null) {
            this.delegate.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.delegate != null) {
            this.delegate.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.delegate != null) {
            this.delegate.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (this.delegate != null) {
            this.delegate.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    /**
     * The deprecated error overload is forwarded on its own, separately from the request-based
     * overload further down, so the delegate receives exactly the overloads the WebView invokes on
     * this wrapper.
     */
    @Override
    @Deprecated
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (this.delegate != null) {
            this.delegate.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (this.delegate != null) {
            this.delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (this.delegate != null) {
            this.delegate.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (this.delegate != null) {
            this.delegate.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    /**
     * Without a delegate, the base implementation handles the certificate error, which cancels the
     * load; a delegate decides by calling proceed or cancel on the handler itself.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (this.delegate != null) {
            this.delegate.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (this.delegate != null) {
            this.delegate.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    @Deprecated
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (this.delegate != null) {
            this.delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (this.delegate != null) {
            this.delegate.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    @Deprecated
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The delegate's response is returned as is; a null response lets the WebView fetch the
        // resource itself, while a non-null one replaces the network load.
        if (this.delegate != null) {
            return this.delegate.shouldInterceptRequest(view, url);
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Returning true tells the WebView the host consumed the key event, so the WebView does
        // not process it.
        if (this.delegate != null) {
            return this.delegate.shouldOverrideKeyEvent(view, event);
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    @Override
    @Deprecated
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A true result means the delegate handled the URL and the WebView will not load it; false
        // lets the load continue.
        if (this.delegate != null) {
            return this.delegate.shouldOverrideUrlLoading(view, url);
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (this.delegate != null) {
            this.delegate.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * The request-based overload is forwarded directly to the delegate's same overload, not routed
     * through the deprecated URL-string version on this wrapper.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (this.delegate != null) {
            return this.delegate.shouldInterceptRequest(view, request);
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (this.delegate != null) {
            return this.delegate.shouldOverrideUrlLoading(view, request);
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Returns the current forwarding target, which may be null.
     */
    public WebViewClient getDelegate() {
        return delegate;
    }

    /**
     * Takes effect on the next callback; passing null reverts every callback to the base-class
     * behavior.
     */
    public void setDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

}
