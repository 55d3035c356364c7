/*
 * Exposes the shared ImagePickerHelper to React Native JavaScript through three calls: takePhoto,
 * pickImage and getRecentImage. Each call is posted to the UI thread and parses its JSON request
 * with Gson. It then resolves an Activity, trying the current one first and AppManager's top
 * Activity second, and passes a PromiseResolver so the helper settles the JS promise. When
 * getHelper() is null, the two pick calls resolve with a JSON-serialized ImagePickerResult(0),
 * while getRecentImage rejects. onActivityResult forwards Activity results to the same helper
 * instance.
 */
package com.dalveren.bke.biz.user.multirn.rename.extra;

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
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetRecentImageRequest;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ImagePickerHelper;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.NativeCipher;

@ReactModule(name = "GAImagePicker")
public class DBImagePickerModule extends ReactBaseActivityResultModule<ImagePickerHelper> {
    /**
     * Log tag decrypted by NativeCipher at class initialization.
     */
    private static final String TAG = NativeCipher.decrypt("32353C1A171010261E151C10053B1811031B13", "vwuwvwuvw");

    /**
     * The base class calls this with the React host to create the helper that backs every bridge
     * method here.
     */
    @Override
    public ImagePickerHelper initHelper(IReactHost reactHost) {
        return new ImagePickerHelper(reactHost);
    }

    public DBImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Module name exposed to the bridge, decrypted on each call.
     */
    @Override
    @NonNull
    public String getName() {
        return NativeCipher.decrypt("32373E1B141013261C161D1204", "uvwvuwvvu");
    }

    /**
     * The helper receives true here and false in pickImage; the rest of the flow is the same.
     */
    @ReactMethod
    public void takePhoto(int reqCode, final String json, final Promise promise) {
        // The helper is called on the main thread; the bridge call returns before the picker
        // produces a result.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DBImagePickerData data = GsonUtil.GSON.fromJson(json, DBImagePickerData.class);
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    activity = AppManager.getInstance().getTopActivity();
                }
                // A missing helper still resolves rather than rejects, so JS gets
                // ImagePickerResult(0) as a JSON string, just as pickImage does.
                if (null == getHelper()){
                    promise.resolve(GsonUtil.GSON.toJson(new ImagePickerResult(0)));
                    AdapterCore.getLogHandler().w("DBImagePickerModule", "takePhoto getHelper is null");
                    return;
                }
                getHelper().pickImage(activity, true, data, new PromiseResolver<ImagePickerResult>(promise));
            }
        });
    }

    /**
     * Takes no reqCode, so JavaScript calls it with two arguments where the pick methods take
     * three.
     */
    @ReactMethod
    public void getRecentImage(final String json, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GetRecentImageRequest carries whatever fields the JSON supplies; malformed JSON
                // throws inside the Runnable before the promise is touched.
                final GetRecentImageRequest request = GsonUtil.GSON.fromJson(json, GetRecentImageRequest.class);
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    activity = AppManager.getInstance().getTopActivity();
                }
                // Unlike both pick methods, a missing helper rejects with the code
                // "getRecentImage", so JS sees an error instead of an empty result.
                if (null == getHelper()){
                    promise.reject("getRecentImage", "getHelper is null");
                    AdapterCore.getLogHandler().w("DBImagePickerModule", "getRecentImage getHelper is null");
                    return;
                }
                // The diamond takes the resolver's result type from the getRecentImages parameter,
                // so no explicit type is needed here.
                getHelper().getRecentImages(activity, request, new PromiseResolver<>(promise));
            }
        });
    }

    @ReactMethod
    public void pickImage(int reqCode, final String json, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DBImagePickerData data = GsonUtil.GSON.fromJson(json, DBImagePickerData.class);
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    activity = AppManager.getInstance().getTopActivity();
                }
                // With no helper, resolve with ImagePickerResult(0) so the promise still settles.
                // The result object is passed as a JSON string.
                if (null == getHelper()){
                    promise.resolve(GsonUtil.GSON.toJson(new ImagePickerResult(0)));
                    AdapterCore.getLogHandler().w("DBImagePickerModule", "pickImage getHelper is null");
                    return;
                }
                // Only reached when the helper exists; the helper settles the promise later
                // through the resolver.
                getHelper().pickImage(activity, false, data,
                        new PromiseResolver<ImagePickerResult>(promise));
            }
        });
    }

    /**
     * New intents are not used by this module.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Every result is forwarded without checking requestCode; with no helper it is dropped and a
     * warning is logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == getHelper()){
            AdapterCore.getLogHandler().w("DBImagePickerModule", "onActivityResult getHelper is null");
            return;
        }
        getHelper().onActivityResult(requestCode, resultCode, data);
    }
}
