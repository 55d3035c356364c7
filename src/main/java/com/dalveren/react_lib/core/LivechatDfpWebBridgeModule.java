/*
 * Bridge module that answers a web-side call with the device fingerprint from the security
 * adapter. Its module name and the result's property key are produced at class load by
 * NativeCipher.applyKey from encoded strings. On each call it fetches the web promise, reads and
 * logs the fingerprint, and puts a one-property JSON object into the promise; with no promise it
 * only logs.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

/**
 * DFP Web Bridge Module
 */

public class LivechatDfpWebBridgeModule extends BaseBridgeModule {

    public static final String MODULE_NAME = NativeCipher.applyKey("1414191C313327", "vuwwuuwuv");

    public static final String DECODED_STRING = NativeCipher.applyKey("3B1F0113141F160333312620131535051E1310133A1913", "wvwvwwwww");

    @NonNull
    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    public LivechatDfpWebBridgeModule(Context context, Class ptActivity, Class smActivity) {
        super(context, ptActivity, smActivity);
    }


    @Override
    public void onBridgeCalled(Object params) {
        AdapterCore.getLogHandler().d("LivechatDFPWebBridgeMod", "bankDFP onBridgeCalled~ ");
        KeyedSetter webPromise = getWebPromise();
        // Without a promise there is nowhere to deliver the token, so the fingerprint is not read
        // at all.
        if (webPromise != null) {
            DisplayOptions security = AdapterCore.getSecurityAdapterHandler();
            String dfpToken = security.getDeviceFingerprint();
            AdapterCore.getLogHandler().d("LivechatDFPWebBridgeMod", NativeCipher.applyKey("191834071F13101236171A1A10125713110556", "vvvuvwwwu") + dfpToken);
            JsonObject resultParams = new JsonObject();
            resultParams.addProperty(NativeCipher.applyKey("121106", "vwvuuuvwv"), dfpToken);
            webPromise.put(resultParams);
        } else {
            AdapterCore.getLogHandler().d("LivechatDFPWebBridgeMod", "webPromise == null");
        }
    }
}
