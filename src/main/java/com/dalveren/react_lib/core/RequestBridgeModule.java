/*
 * Bridge module that takes a UrlConfig and hands its url to SuperRouterManager.navigate. It
 * replies once through sendResponse on one of two paths. A null config fails at once with an empty
 * StringHolder. Otherwise the router's LoadCallback later picks success or failure. The reply
 * carries the same new, empty StringHolder on every path.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class RequestBridgeModule extends BaseBridgeModule<UrlConfig, StringHolder> {

    /**
     * The module name is computed once, at class load, through NativeCipher.applyKey.
     */
    public static final String MODULE_NAME = NativeCipher.applyKey("1816011E101702102344", "vwwwwvvuu");
    public static final String TAG = RequestBridgeModule.class.getSimpleName();

    public RequestBridgeModule(Context context) {
        super(context, UrlConfig.class, StringHolder.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }
    /**
     * Both helpers cast the response to StringHolder. Passing any other type throws
     * ClassCastException.
     */
    public static void sendSuccess(RequestBridgeModule bridgeModule, Object responseObj) {
        bridgeModule.sendResponse((StringHolder) responseObj);
    }

    public static void sendFailure(RequestBridgeModule bridgeModule, Object responseObj) {
        bridgeModule.sendResponse((StringHolder) responseObj);
    }

    @Override
    public void onBridgeCalled(UrlConfig config) {
        // Logs the url, or an empty suffix when config is null, before the null check so both
        // cases are logged.
        AdapterCore.getLogHandler().i(TAG, NativeCipher.applyKey("101B0112045624020610072718030212053814031C101702123A19110019125A5602051F554855", "uuuwvvwwv")+(config != null ? config.url : ""));
        StringHolder holder = new StringHolder();
        if (config == null) {
            sendFailure(this, holder);
            return;
        }
        // Otherwise the response is sent from the callback, so it arrives after this method returns.
        SuperRouterManager.getInstance().navigate(config.url, new LoadCallback() {
            @Override
            public void onFailure(String s, int i) {
                sendFailure(RequestBridgeModule.this, holder);
            }

            @Override
            public void onSuccess(String s, String s1) {
                sendSuccess(RequestBridgeModule.this, holder);
            }
        });
    }
}
