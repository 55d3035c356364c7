/*
 * Process-wide singleton that holds the application Context and an AppConfig6 for the WebView
 * layer. It is configured either directly through init(context, config), which preloads at once
 * when the config enables it, or through a delegate whose context and config are pulled in by
 * setup and again on demand by ensureInitialized. setup stores both values and, in a non-main
 * process on API 28 and later, gives WebView a per-process data directory suffix. preloadIfEnabled
 * starts a remote proxy in the main process and preloads WebViews in the process that ProcessUtils
 * accepts.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.web.webview.WebViewSmartFactory;

public class WebSdkManager {

    public WebSdkDelegate delegate = null;
    public AppConfig6 webInterface;

    @SuppressLint("StaticFieldLeak")
    public volatile static WebSdkManager instance;

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static WebSdkManager getInstance() {
        if (instance == null) {
            synchronized (WebSdkManager.class) {
                if (instance == null) {
                    instance = new WebSdkManager();
                }
            }
        }
        return instance;
    }

    public Context appContext;

    public void init(Context context, AppConfig6 webInterface) {
        setup(context, webInterface);
        if (webInterface.isEnablePreload()) {
            // The direct path preloads right away, while the delegate path waits for initLazy.
            preloadIfEnabled();
        }
    }

    public void init(@NonNull WebSdkDelegate delegate) {
        AdapterCore.getLogHandler().d("WebSDK", "--init--");
        this.delegate = delegate;
        // The delegate must return a non-null context and config here, or setup throws.
        setup(delegate.provideContext(), delegate.provideWebInterface());
    }

    public void initLazy() {
        AdapterCore.getLogHandler().d("WebSDK", "--initLazy--");
        // This does nothing until setup has stored a config, so it must run after init.
        if (webInterface != null && webInterface.isEnablePreload()) {
            preloadIfEnabled();
        }
    }

    public void setDelegate(WebSdkDelegate delegate) {
        AdapterCore.getLogHandler().d("WebSDK", "setDelegate");
        this.delegate = delegate;
    }

    public final void setDataDirectorySuffix() {
        // WebView.setDataDirectorySuffix exists only from API 28, and it must run before any
        // WebView is created in the process, or it throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = ProcessUtils.getProcessName();
            if (TextUtils.isEmpty(processName)) {
                // If the process name is empty, the current millisecond time becomes the suffix,
                // so that process gets a different directory each launch.
                processName = String.valueOf(System.currentTimeMillis());
            }
            // The main process keeps the default WebView data directory; only secondary processes
            // get a suffix.
            if (!ProcessUtils.isMainProcess()) {
                AdapterCore.getLogHandler().d("WebSDK", "setDataDirectorySuffix processName: " + processName);

                try {
                    WebView.setDataDirectorySuffix(processName);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w("WebSDK", "setWebDataDirectory error:", e);
                }
            }
        }
    }

    public void ensureInitialized() {
        // Missing values are filled from the delegate on first use; if there is no delegate and
        // init was never called, this throws.
        if (appContext == null && delegate != null) {
            appContext = delegate.provideContext();
        }
        if (webInterface == null && delegate != null) {
            webInterface = delegate.provideWebInterface();
        }
        if (appContext == null || webInterface == null) {
            throw new IllegalArgumentException("please init first");
        }
    }

    public Context getContext() {
        ensureInitialized();
        return appContext;
    }

    public final void setup(Context context, AppConfig6 webInterface) {
        if (context == null || webInterface == null) {
            throw new IllegalArgumentException("context and webInterface can not be null");
        }
        this.appContext = context;
        this.webInterface = webInterface;

        setDataDirectorySuffix();
    }

    public final void preloadIfEnabled() {
        // The remote proxy is created only in the main process and only when the config names a
        // service class.
        if (ProcessUtils.isMainProcess() && webInterface != null && webInterface.getServiceClass() != null) {
            RemoteProxyFactory.createRemote(appContext, webInterface.getServiceClass());
        }

        // This check is separate from the main-process check above, so one process may do both
        // steps, either one, or neither.
        if (ProcessUtils.isCurrentProcessName()) {
            WebViewSmartFactory.getInstance().preload();
        }
    }

    public WebSdkDelegate getDelegate() {
        return delegate;
    }

    public AppConfig6 getWebInterface() {
        return webInterface;
    }

    public interface WebSdkDelegate {
        Context provideContext();

        AppConfig6 provideWebInterface();
    }

    public static final String TAG = "WebSDK";
}
