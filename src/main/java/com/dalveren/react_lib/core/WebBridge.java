package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.dalveren.web.sdk.bridge.internal.BridgeMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The native end of the page's bridge: a message from the page names a module (handlerName),
 * carries its data and a callbackId; the module runs on the main thread and its reply goes back
 * to the page as {responseId, responseData}. Events go to the page as {handlerName, data}.
 */
public class WebBridge implements EventEmitter {
    private static final String TAG = "WebBridge";

    public static class Builder {
        private final Map<String, BaseBridgeModule<?, ?>> modules = new LinkedHashMap<>();
        private List<String> moduleNameList = new ArrayList<>();

        public Builder addModule(BaseBridgeModule<?, ?> module) {
            if (module != null && !modules.containsKey(module.getModuleName())) {
                modules.put(module.getModuleName(), module);
            }
            return this;
        }

        public Builder setModuleNameList(List<String> moduleNameList) {
            this.moduleNameList = new ArrayList<>(moduleNameList);
            return this;
        }

        public WebBridge build() {
            return new WebBridge(modules, moduleNameList);
        }
    }

    private final Map<String, BaseBridgeModule<?, ?>> modules;
    private final List<String> moduleNameList;
    private final Map<String, Boolean> pageHandlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<WebView> webViewRef = new WeakReference<>(null);

    WebBridge(Map<String, BaseBridgeModule<?, ?>> modules, List<String> moduleNameList) {
        this.modules = modules;
        this.moduleNameList = moduleNameList;
        for (BaseBridgeModule<?, ?> module : modules.values()) {
            module.setEmitter(this);
        }
    }

    public List<String> getModuleNameList() {
        return Collections.unmodifiableList(moduleNameList);
    }

    public BaseBridgeModule<?, ?> getModule(String name) {
        return modules.get(name);
    }

    /** Called from the page's script thread; the module runs on the main thread. */
    public void sendMsg(String bridgeJsonStr) {
        final BridgeMessage message;
        try {
            message = BridgeMessage.fromJson(bridgeJsonStr);
        } catch (RuntimeException e) {
            Log.w(TAG, "sendMsg, not a bridge message: " + bridgeJsonStr, e);
            return;
        }
        if (message == null || TextUtils.isEmpty(message.handlerName)) {
            Log.w(TAG, "sendMsg, no handlerName: " + bridgeJsonStr);
            return;
        }
        final BaseBridgeModule<?, ?> module = modules.get(message.handlerName);
        if (module == null) {
            Log.w(TAG, "sendMsg, no module for " + message.handlerName);
            return;
        }
        runOnMain(() -> {
            try {
                module.call(message.callbackId, message.data, this);
            } catch (RuntimeException e) {
                Log.e(TAG, "module " + message.handlerName + " failed", e);
            }
        });
    }

    @Override
    public void emit(String key, Object data) {
        dispatch(BridgeMessage.forResponse(key, data));
    }

    @Override
    public void emit(BridgeMessage message) {
        dispatch(message);
    }

    private void dispatch(BridgeMessage message) {
        // Escaped to sit inside the single-quoted script string.
        String json = message.toJson().replace("\\", "\\\\").replace("'", "\\'");
        final String js = String.format(Locale.ENGLISH,
                "if(typeof(WebViewJavascriptBridge) != 'undefined'){WebViewJavascriptBridge._handleMessageFromObjC('%s');}",
                json);
        runOnMain(() -> {
            WebView webView = webViewRef.get();
            if (webView != null) {
                webView.evaluateJavascript(js, null);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void attachView(WebView view) {
        webViewRef = new WeakReference<>(view);
    }

    public void onHasHandler(String handlerName, String has) {
        pageHandlers.put(handlerName, "1".equals(has) || Boolean.parseBoolean(has));
    }

    public boolean pageHasHandler(String handlerName) {
        Boolean has = pageHandlers.get(handlerName);
        return has != null && has;
    }

    public void onShowView() {
        for (BaseBridgeModule<?, ?> module : modules.values()) {
            module.onShowView();
        }
    }

    public void onHideView() {
        for (BaseBridgeModule<?, ?> module : modules.values()) {
            module.onHideView();
        }
    }

    /** The page's WebView, or null once it is gone. */
    public WebView getView() {
        return webViewRef.get();
    }

    public void onDestroy() {
        for (BaseBridgeModule<?, ?> module : modules.values()) {
            module.onDestroy();
        }
        webViewRef.clear();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (BaseBridgeModule<?, ?> module : modules.values()) {
            module.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResult) {
        for (BaseBridgeModule<?, ?> module : modules.values()) {
            module.onRequestPermissionsResult(activity, requestCode, permissions, grantResult);
        }
    }

    /** True when a module took the back press. */
    public boolean onBackPressed() {
        for (BaseBridgeModule<?, ?> module : modules.values()) {
            if (module.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public void onNewIntent(Intent intent) {
        for (BaseBridgeModule<?, ?> module : modules.values()) {
            module.onNewIntent(intent);
        }
    }
}
