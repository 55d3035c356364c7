/*
 * Bridges image picking and photo capture from React Native to a DBBizImagePickerHelper built by
 * initHelper. Each entry point moves to the UI thread and parses its JSON into
 * DBBizImagePickerData. It then picks an activity, the module's current one or else AppManager's
 * top activity. Finally it calls the helper's pickImage with a boolean that is false for picking
 * and true for taking a photo, and wraps the promise in a PromiseResolver. onActivityResult
 * forwards results to the same helper, which holds the PromiseResolver for that request.
 */
package com.dalveren.bke.biz.user.multirn.origin.extra;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.rn.module.imagepicker.DBBizImagePickerData;
import com.dalveren.bke.biz.user.rn.module.imagepicker.DBBizImagePickerHelper;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.bke.lib.media.bean.DBImagePickerResult;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.ReactiveMarker;
import com.dalveren.react_lib.core.NativeCipher;

@ReactModule(name = "GABizImagePicker")
public class DBBizImagePickerModule extends ReactBaseActivityResultModule<DBBizImagePickerHelper> {
    private static final String TAG = NativeCipher.applyKey("3337341E0F3C18141212251F141E1007381A13001A12", "wuvwuuuuu");

    public DBBizImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactiveMarker
    public String getName() {
        return NativeCipher.applyKey("3134341F0D3F1B141213251F151C1304", "vuvvwvvuu");
    }

    @ReactMethod
    public void pickImage(final int type, final String dataJson, final Promise promise) {
        // Parsing, activity lookup and the helper call all run in this Runnable on the UI thread,
        // not on the thread that invoked the bridge method.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DBBizImagePickerData data =
                        GsonUtil.GSON.fromJson(dataJson, DBBizImagePickerData.class);
                Activity currentActivity = getCurrentActivity();

                // The fallback covers the case where the module has no current activity.
                if (currentActivity == null) {
                    currentActivity = AppManager.getInstance().getTopActivity();
                }
                // Without a helper, resolves at once with an DBImagePickerResult(0) serialized to a
                // JSON string.
                if (getHelper() == null) {
                    promise.resolve(GsonUtil.GSON.toJson(new DBImagePickerResult(0)));
                    AdapterCore.getLogHandler().w("DBBizImagePickerModule", "pickImage getHelper is null");
                    return;
                }
                // false is the flag value that takePhoto replaces with true; the helper resolves
                // the promise through the PromiseResolver.
                getHelper().pickImage(currentActivity, false, data, new PromiseResolver<>(promise));
            }
        });
    }

    @ReactMethod
    public void takePhoto(final int type, final String dataJson, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DBBizImagePickerData data =
                        GsonUtil.GSON.fromJson(dataJson, DBBizImagePickerData.class);
                Activity currentActivity = getCurrentActivity();

                if (currentActivity == null) {
                    currentActivity = AppManager.getInstance().getTopActivity();
                }
                // Same flow as pickImage except the flag is true, and there is no check here for a
                // null helper.
                getHelper().pickImage(currentActivity, true, data, new PromiseResolver<>(promise));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int i1, Intent intent) {
        // Without a helper the activity result is dropped after a warning, so a pending promise
        // for it is not settled here.
        if (getHelper() == null) {
            AdapterCore.getLogHandler().w("DBBizImagePickerModule", "onActivityResult getHelper is null");
            return;
        }
        getHelper().onActivityResult(requestCode, i1, intent);
    }

    @Override
    public void onNewIntent(Intent intent) {}

    @Override
    public DBBizImagePickerHelper initHelper(IReactHost reactHost) {
        return new DBBizImagePickerHelper(reactHost);
    }
}
