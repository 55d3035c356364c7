/*
 * Exposes image picking, photo capture and recent-image lookup to React Native as the
 * GAImagePicker module, backed by the shared DBImagePickerHelper. Each call runs on the UI thread,
 * checks the react tag, parses the JSON request and chooses the current activity or the top of
 * ActivityStack. It then passes a PromiseResolver to the helper, which completes the promise.
 * Unlike the biz module, fallbacks resolve with result objects, ImagePickerResult(0) or
 * DataResponse.error(), rather than JSON strings. Activity results are forwarded to the helper
 * through onActivityResult.
 */
package com.dalveren.bke.biz.user.rn.module.imagepicker;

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
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.GetRecentImageRequest;
import com.dalveren.react.sdk.bridge.protocol.ImagePickerResult;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.DBImagePickerHelper;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.Logger2;

@ReactModule(
        name = "GAImagePicker"
)
public class DBImagePickerModule extends ReactBaseActivityResultModule<DBImagePickerHelper> {
    private static final String TAG = StringDecryptor.decrypt("32353C18171112251C151C10073B1913001913","vwuuvvwuu");

    public DBImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return StringDecryptor.decrypt("32373F1A141010261F161D1305","uvvwuwuvv");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a helper there is no pending request to complete, so the result is only logged
        // as a warning.
        if (getHelper() == null) {
            Logger2.getLogger().w("DBImagePickerModule","onActivityResult getHelper is null");
            return;
        }
        getHelper().onActivityResult(requestCode, resultCode, data);
    }

    @ReactMethod
    public void pickImage(int reactTag, String data, final Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            // A tag mismatch resolves the promise with an empty ImagePickerResult(0) object, so JS
            // receives a value rather than a rejection.
            if (isMatchingReactTag(reactTag)) {
                DBImagePickerData imagePickerData = GsonUtil.GSON.fromJson(data, DBImagePickerData.class);
                Activity activity = getCurrentActivity();
                // The ActivityStack fallback covers the case where the module has no current
                // activity; the value handed on may still be null.
                if (activity == null) {
                    activity = ActivityStack.getInstance().getTopActivity();
                }
                // The fallback resolves with the same empty result as a tag mismatch, so JS cannot
                // tell the two cases apart.
                if (null == getHelper()) {
                    promise.resolve(new ImagePickerResult(0));
                    Logger2.getLogger().w("DBImagePickerModule","pickImage getHelper is null");
                    return;
                }
                getHelper().pickImage(activity, false, imagePickerData,
                        new PromiseResolver<>(promise));
            } else {
                promise.resolve(new ImagePickerResult(0));
            }
        });
    }

    @ReactMethod
    public void takePhoto(int reactTag, String data, final Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            if (isMatchingReactTag(reactTag)) {
                DBImagePickerData imagePickerData = GsonUtil.GSON.fromJson(data, DBImagePickerData.class);
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    activity = ActivityStack.getInstance().getTopActivity();
                }
                // The true flag, instead of pickImage's false, selects capture in the shared
                // helper method.
                getHelper().pickImage(activity, true, imagePickerData,
                        new PromiseResolver<>(promise));
            } else {
                promise.resolve(new ImagePickerResult(0));
            }

        });
    }

    @ReactMethod
    public void getRecentImage(String data, final Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            // The caller passes no tag here; the module checks its own getReactTag() against its
            // host instead.
            if (isMatchingReactTag(getReactTag())) {
                GetRecentImageRequest request = GsonUtil.GSON.fromJson(data,
                        GetRecentImageRequest.class);
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    activity = ActivityStack.getInstance().getTopActivity();
                }
                getHelper().getRecentImage(activity, request, new PromiseResolver<>(promise));
            } else {
                // A mismatch resolves with DataResponse.error() rather than rejecting, so callers
                // must inspect the resolved value.
                promise.resolve(DataResponse.error());
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public DBImagePickerHelper initHelper(IReactHost reactHost) {
        // Creates the helper that getHelper returns for every bridge call in this module, tied to
        // the given react host.
        return new DBImagePickerHelper(reactHost);
    }
}
