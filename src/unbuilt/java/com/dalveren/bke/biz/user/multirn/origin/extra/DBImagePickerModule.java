/*
 * Bridges recent-image lookup, image picking and photo capture from React Native to an
 * ImagePickerHelper built by initHelper. Every entry point moves to the UI thread and parses its
 * JSON into a request or DBImagePickerData. It chooses the module's current activity or else
 * AppManager's top one, then hands the work to the helper with the promise wrapped in a
 * PromiseResolver. A missing helper is handled differently per method. getRecentImage rejects with
 * the code "getRecentImage", while pickImage and takePhoto resolve with an ImagePickerResult(0)
 * object rather than a JSON string. onActivityResult forwards results to the same helper so it can
 * settle the promise it holds.
 */
package com.dalveren.bke.biz.user.multirn.origin.extra;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.media.bean.DBImagePickerData;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.protocol.GetRecentImageRequest;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ImagePickerHelper;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.NativeCipher;

@ReactModule(name = "GAImagePicker")
public class DBImagePickerModule extends ReactBaseActivityResultModule<ImagePickerHelper> {
    private static final String TAG = NativeCipher.applyKey("33353C1A141010261E141C1005381811031B12", "wwuwuwuvw");

    public DBImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
     @NonNull
    public String getName() {
        return NativeCipher.applyKey("30373E1A161113271F141D1205", "wvwwwvvwv");
    }

    @ReactMethod
    public void getRecentImage(final String requestJson, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parsing happens inside the Runnable, so malformed JSON fails on the UI thread
                // and not in the bridge call.
                final GetRecentImageRequest request =
                        GsonUtil.GSON.fromJson(requestJson, GetRecentImageRequest.class);
                Activity currentActivity = getCurrentActivity();

                // The fallback applies when the module has no current activity.
                if (currentActivity == null) {
                    currentActivity = AppManager.getInstance().getTopActivity();
                }
                if (getHelper() == null) {
                    // This is the only path in the module that rejects; the picker methods resolve
                    // instead.
                    promise.reject("getRecentImage", "getHelper is null");
                    AdapterCore.getLogHandler().w("DBImagePickerModule", "getRecentImage getHelper is null");
                    return;
                }
                // The helper settles the promise through the PromiseResolver once the images are
                // read.
                getHelper().getRecentImages(currentActivity, request, new PromiseResolver<>(promise));
            }
        });
    }

    @ReactMethod
    public void pickImage(final int type, final String dataJson, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DBImagePickerData data =
                        GsonUtil.GSON.fromJson(dataJson, DBImagePickerData.class);
                Activity currentActivity = getCurrentActivity();
                if (currentActivity == null) {
                    currentActivity = AppManager.getInstance().getTopActivity();
                }
                if (getHelper() == null) {
                    // Resolves with an ImagePickerResult object created with 0, unlike
                    // DBBizImagePickerModule, which serializes its result to JSON first.
                    promise.resolve(new ImagePickerResult(0));
                    AdapterCore.getLogHandler().w("DBImagePickerModule", "pickImage getHelper is null");
                    return;
                }
                // false marks picking; takePhoto uses the same helper method with true.
                getHelper().pickImage(currentActivity, false, data, new PromiseResolver<>(promise));
            }
        });
    }

    @ReactMethod
    public void takePhoto(final int type, final String dataJson, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DBImagePickerData data =
                        GsonUtil.GSON.fromJson(dataJson, DBImagePickerData.class);
                Activity currentActivity = getCurrentActivity();

                if (currentActivity == null) {
                    currentActivity = AppManager.getInstance().getTopActivity();
                }
                if (getHelper() == null) {
                    // Mirrors pickImage's null-helper handling, so script code sees the same
                    // resolved value from both methods.
                    promise.resolve(new ImagePickerResult(0));
                    AdapterCore.getLogHandler().w("DBImagePickerModule", "takePhoto getHelper is null");
                    return;
                }
                getHelper().pickImage(currentActivity, true, data, new PromiseResolver<>(promise));
            }
        });
    }

    @Override
    public ImagePickerHelper initHelper(IReactHost reactHost) {
        // Each call builds a new helper for the given React host.
        return new ImagePickerHelper(reactHost);
    }

    @Override
    public void onActivityResult(int requestCode, int i1, Intent intent) {
        // Without a helper the activity result is dropped after a warning, and a pending promise
        // is not settled here.
        if (getHelper() == null) {
            AdapterCore.getLogHandler().w("DBImagePickerModule", "onActivityResult getHelper is null");
            return;
        }
        getHelper().onActivityResult(requestCode, i1, intent);
    }

    @Override
    public void onNewIntent(Intent intent) {}
}
