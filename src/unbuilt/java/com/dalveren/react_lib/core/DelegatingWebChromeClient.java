/*
 * Web chrome client that forwards each callback to a replaceable delegate and falls back to the
 * platform's base behaviour when no delegate is set. Value-returning callbacks return the
 * delegate's answer, so the delegate decides whether an event was handled. Progress updates
 * differ: the base handler runs first and the delegate is told afterwards. The legacy file chooser
 * entry points are looked up on the delegate by name through reflection, and are skipped silently
 * when no delegate is set.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

public class DelegatingWebChromeClient extends WebChromeClient {
    /**
     * Read at each callback, so replacing it through setDelegate takes effect on the next event;
     * null means the base behaviour is used.
     */
    public WebChromeClient delegate;

    /**
     * Returns the delegate's poster even when that is null; the base poster is used only when
     * there is no delegate at all.
     */
    public Bitmap getDefaultVideoPoster() {
        return  this.delegate != null ? this.delegate.getDefaultVideoPoster() : super.getDefaultVideoPoster();
    }

    public View getVideoLoadingProgressView() {
        return this.delegate != null ? this.delegate.getVideoLoadingProgressView() : super.getVideoLoadingProgressView();
    }

    /**
     * As in most callbacks here, exactly one side receives the call: either the delegate or the
     * base implementation, never both.
     */
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if (this.delegate != null) {
            this.delegate.getVisitedHistory(callback);
        } else {
            super.getVisitedHistory(callback);
        }

    }

    public void onCloseWindow(WebView window) {
        if (this.delegate != null) {
            this.delegate.onCloseWindow(window);
        } else {
            super.onCloseWindow(window);
        }

    }

    /**
     * Deprecated three-argument console form, forwarded separately from the ConsoleMessage
     * overload further down.
     */
    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        if (this.delegate != null) {
            this.delegate.onConsoleMessage(message, lineNumber, sourceId);
        } else {
            super.onConsoleMessage(message, lineNumber, sourceId);
        }

    }

    /**
     * Returning the delegate's result lets it accept a new-window request; without a delegate the
     * base answer, false, declines it.
     */
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return this.delegate != null ? this.delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg) : super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (this.delegate != null) {
            this.delegate.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
        }

    }

    /**
     * This is not an override of a platform callback, so only code that calls it by this name
     * reaches onReachedMaxAppCacheSize on the delegate or the base class.
     */
    @Deprecated
    public void dispatchReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        if (this.delegate != null) {
            this.delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }

    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return this.delegate != null ? this.delegate.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    public void onGeolocationPermissionsHidePrompt() {
        if (this.delegate != null) {
            this.delegate.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }

    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (this.delegate != null) {
            this.delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }

    public void onHideCustomView() {
        if (this.delegate != null) {
            this.delegate.onHideCustomView();
        } else {
            super.onHideCustomView();
        }

    }

    /**
     * For the JavaScript dialog callbacks, true means the handler has taken over the JsResult and
     * must confirm or cancel it; the base implementations return false, so the WebView shows its
     * own dialog.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return this.delegate != null ? this.delegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return this.delegate != null ? this.delegate.onJsBeforeUnload(view, url, message, result) : super.onJsBeforeUnload(view, url, message, result);
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return this.delegate != null ? this.delegate.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return this.delegate != null ? this.delegate.onJsPrompt(view, url, message, defaultValue, result) : super.onJsPrompt(view, url, message, defaultValue, result);
    }

    public boolean onJsTimeout() {
        return this.delegate != null ? this.delegate.onJsTimeout() : super.onJsTimeout();
    }

    /**
     * PermissionRequest exists only from API 21, and the annotation lets lint check that callers
     * respect that level.
     */
    @RequiresApi(api = 21)
    public void onPermissionRequest(PermissionRequest request) {
        if (this.delegate != null) {
            this.delegate.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }

    }

    @RequiresApi(api = 21)
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (this.delegate != null) {
            this.delegate.onPermissionRequestCanceled(request);
        } else {
            super.onPermissionRequestCanceled(request);
        }

    }

    /**
     * Unlike the other callbacks, the base handler runs first and the delegate is then also
     * notified, so both see every progress value.
     */
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (this.delegate != null) {
            this.delegate.onProgressChanged(view, newProgress);
        }

    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (this.delegate != null) {
            this.delegate.onReceivedIcon(view, icon);
        } else {
            super.onReceivedIcon(view, icon);
        }

    }

    public void onReceivedTitle(WebView view, String title) {
        if (this.delegate != null) {
            this.delegate.onReceivedTitle(view, title);
        } else {
            super.onReceivedTitle(view, title);
        }

    }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if (this.delegate != null) {
            this.delegate.onReceivedTouchIconUrl(view, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }

    }

    public void onRequestFocus(WebView view) {
        if (this.delegate != null) {
            this.delegate.onRequestFocus(view);
        } else {
           super.onRequestFocus(view);
        }

    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (this.delegate != null) {
            this.delegate.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }

    }

    /**
     * A true result means the delegate will invoke filePathCallback itself; the base
     * implementation returns false.
     */
    @RequiresApi(api = 21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return this.delegate != null ? this.delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams) : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * openFileChooser is looked up by name rather than called directly. These three variants match
     * it on the delegate's class by exact parameter types: ValueCallback, String, String here,
     * then two parameters and one parameter below. A delegate without the matching public
     * signature only causes a caught exception.
     */
    public void openFileChooserWithTypes(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        this.callDelegate(this.delegate, "openFileChooser", new Object[]{uploadMsg, acceptType, capture}, ValueCallback.class, String.class, String.class);
    }

    public void openFileChooserWithType(ValueCallback uploadMsg, String acceptType) {
        this.callDelegate(this.delegate, "openFileChooser", new Object[]{uploadMsg, acceptType}, ValueCallback.class, String.class);
    }

    public void openFileChooserSimple(ValueCallback<Uri> uploadMsg) {
        this.callDelegate(this.delegate, "openFileChooser", new Object[]{uploadMsg}, ValueCallback.class);
    }

    /**
     * Older overload with an extra int argument i, forwarded the same way as the two-argument
     * form.
     */
    public void onShowCustomView(View view, int i, CustomViewCallback callback) {
       if (this.delegate != null) {
            this.delegate.onShowCustomView(view, i, callback);
       } else {
           super.onShowCustomView(view, i, callback);
       }

    }

    public DelegatingWebChromeClient(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    /**
     * Resolves methodName with getMethod, which finds only public methods, inherited ones
     * included, and invokes it with params. paramsType must match the declared parameter types
     * exactly, with no widening. Lookup failures, access errors and exceptions thrown by the
     * target are all caught; they are printed only when debug is enabled and never reach the
     * WebView.
     */
    public final void callDelegate(WebChromeClient delegate, String methodName, Object[] params, Class... paramsType) {
        if (delegate == null) {
            return;
        }
        try {
            Class classType = delegate.getClass();
            Method method = classType.getMethod(methodName, paramsType);
            method.invoke(delegate, params);
        } catch (Exception e) {
            if (DebugConfig.isDebugEnabled()) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Can be called at any time. Passing null brings back the base behaviour for every callback
     * except the reflective file chooser calls, which then do nothing.
     */
    public void setDelegate(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    public WebChromeClient getDelegate() {
        return this.delegate;
    }
}
