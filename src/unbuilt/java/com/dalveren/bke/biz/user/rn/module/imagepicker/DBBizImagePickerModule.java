/*
 * Exposes image picking and photo capture to React Native as the GABizImagePicker module. Each
 * bridge call moves to the UI thread and checks the caller's react tag. It then parses the JSON
 * request into DBBizImagePickerData, picks a host activity and hands the work to
 * DBBizImagePickerHelper along with a PromiseResolver that wraps the JS promise. Activity results
 * come back through onActivityResult and are forwarded to that same helper. Fallback answers go to
 * JS as JSON strings of DBImagePickerResult(0), not as objects.
 */
package com.dalveren.bke.biz.user.rn.module.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.bke.lib.media.bean.DBImagePickerResult;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.NotNull;

@ReactModule(
        name = "GABizImagePicker"
)
public class DBBizImagePickerModule extends ReactBaseActivityResultModule<DBBizImagePickerHelper> {
    private static final String TAG= StringDecryptor.decrypt("3137341E0F3C1B161210251F141E10043A1A11001A12","uuvwuuvwu");

    public DBBizImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NotNull
    @Override
    public String getName() {
        return StringDecryptor.decrypt("3234351F0C3C1A141110251E151D1005","uuwvvuwuv");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a helper there is nothing to deliver the result to, so the result is dropped and
        // only a warning is logged.
        if (getHelper() == null) {
            Logger2.getLogger().w("DBBizImagePickerModule","onActivityResult getHelper is null");
            return;
        }
        getHelper().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @ReactMethod
    public void pickImage(int reactTag, String data, final Promise promise) {
        // The whole body runs on the UI thread, and the promise is resolved later by the helper
        // rather than by this method.
        UiThreadUtil.runOnUiThread(() -> {
            // A call whose tag does not match this module's host is not rejected; it resolves with
            // the same empty DBImagePickerResult(0) JSON as the other fallbacks.
            if (isMatchingReactTag(reactTag)) {
                final DBBizImagePickerData imagePickerData = GsonUtil.GSON.fromJson(data, DBBizImagePickerData.class);
                Activity activity = getCurrentActivity();
                // If the module has no current activity, the top of ActivityStack is used instead;
                // the result can still be null and is passed on as is.
                if (activity == null) {
                    activity = ActivityStack.getInstance().getTopActivity();
                }
                if (null == getHelper()) {
                    // The caller gets an DBImagePickerResult(0) serialized to JSON, the same value
                    // as on a tag mismatch.
                    promise.resolve(GsonUtil.GSON.toJson(new DBImagePickerResult(0)));
                    Logger2.getLogger().w("DBBizImagePickerModule","pickImage getHelper is null");
                    return;
                }
                // The false flag is the only argument that differs from takePhoto, which passes
                // true for the same helper method.
                getHelper().pickImage(activity, false, imagePickerData,
                        new PromiseResolver<>(promise));
            }
            else {
                promise.resolve(GsonUtil.GSON.toJson(new DBImagePickerResult(0)));
            }

        });
    }

    @ReactMethod
    public void takePhoto(int reactTag, String data, final Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            if (isMatchingReactTag(reactTag)) {
                final DBBizImagePickerData imagePickerData = GsonUtil.GSON.fromJson(data, DBBizImagePickerData.class);
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    activity = ActivityStack.getInstance().getTopActivity();
                }
                // Same flow as pickImage, but the true flag selects the capture path in the shared
                // helper method.
                getHelper().pickImage(activity, true, imagePickerData,
                        new PromiseResolver<>(promise));
            }
            else {
                promise.resolve(GsonUtil.GSON.toJson(new DBImagePickerResult(0)));
            }

        });
    }

    /**
     * Builds the helper that every getHelper call in this class relies on, tied to the given react
     * host.
     */
    @Override
    public DBBizImagePickerHelper initHelper(IReactHost reactHost) {
        return new DBBizImagePickerHelper(reactHost);
    }
}
