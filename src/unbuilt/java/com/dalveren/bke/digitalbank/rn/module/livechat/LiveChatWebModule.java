/*
 * Exposes a React Native bridge method that parses a JSON string sent from JavaScript, reads one
 * string field from it as a URL, and passes that URL with the current activity to LiveChatManager.
 * The result goes back through the promise as a boolean, and the promise is never rejected. The
 * intent and activity-result callbacks do nothing.
 */
package com.dalveren.bke.digitalbank.rn.module.livechat;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react_lib.core.LiveChatManager;
import com.dalveren.react_lib.core.LogUtil;
import com.dalveren.react_lib.core.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GALiveChat")
public class LiveChatWebModule extends ReactBaseActivityResultModule<ReactBaseModuleHelper> {
    private static final String TAG = LiveChatWebModule.class.getSimpleName();
    public static final String NAME = StringDecryptor.decrypt("30373B1C0113361F1603", "wvwuwvuww");

    public LiveChatWebModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public ReactBaseModuleHelper initHelper(IReactHost host) {
        return null;
    }

    @ReactMethod
    public void showLiveChatPage(String data, Promise promise) {
        // The raw payload is logged before parsing, so input that fails to parse still shows up in
        // the log.
        LogUtil.log(TAG, StringDecryptor.decrypt("585B5B041E19003A1C0313351F1702271712105B5B5A", "uvvwvvwvu") + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws JSONException when the key is absent or its value is JSON null,
            // which sends control to the catch block.
            String url = jsonObject.getString(StringDecryptor.decrypt("020419", "wvuuuwvww"));
            LiveChatManager.getInstance().openLiveChat(getCurrentActivity(), url);
            // True only means openLiveChat returned without throwing.
            promise.resolve(true);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure resolves with false instead of rejecting, so JavaScript callers must
            // check the boolean rather than catch.
            promise.resolve(false);
        }
    }

    @Override
    @NonNull
    public String getName() {
        // The name JavaScript uses to find this module comes from NAME, which is resolved once
        // when the class loads.
        return NAME;
    }
}
