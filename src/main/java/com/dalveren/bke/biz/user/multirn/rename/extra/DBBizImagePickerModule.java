/*
 * Bridges a business image picker to React Native JavaScript. Each bridge method posts its work to
 * the UI thread, parses the JSON argument with Gson into DBBizImagePickerData, and finds an
 * Activity: the current one, or AppManager's top Activity as a fallback. It then hands all three,
 * plus a PromiseResolver around the JS promise, to the DBBizImagePickerHelper that initHelper
 * builds. Activity results come back through onActivityResult and go to that same helper, which
 * settles the promise through the resolver.
 */
package com.dalveren.bke.biz.user.multirn.rename.extra;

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
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.NativeCipher;

@ReactModule(name = "GABizImagePicker")
public class DBBizImagePickerModule extends ReactBaseActivityResultModule<DBBizImagePickerHelper> {
    /**
     * Log tag, produced by NativeCipher.decrypt once when the class is initialized.
     */
    private static final String TAG = NativeCipher.decrypt("3234351F0C3E18141113261E151D1207381912031B13", "vvwvvwuuv");

    /**
     * Builds a new DBBizImagePickerHelper bound to the given React host; the base class's type
     * parameter makes getHelper() return this type.
     */
    @Override
    public DBBizImagePickerHelper initHelper(IReactHost reactHost) {
        return new DBBizImagePickerHelper(reactHost);
    }

    public DBBizImagePickerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Name reported to the React bridge for this module, decrypted by NativeCipher on every call.
     */
    @Override
    @NullnessQualifier3
    public String getName() {
        return NativeCipher.decrypt("3136351F0D3F1A171213271E151C1305", "vwwvwvwvu");
    }

    /**
     * Follows the same steps as pickImage, but passes true as the helper's second argument.
     */
    @ReactMethod
    public void takePhoto(int reqCode, final String json, final Promise promise) {
        // The Runnable lets the bridge call return at once; the promise settles later, when the
        // helper uses the resolver.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A JSON syntax error throws here, inside the Runnable, before any promise call is
                // made.
                final DBBizImagePickerData data = GsonUtil.GSON.fromJson(json, DBBizImagePickerData.class);
                // getCurrentActivity can be null when no Activity is attached; whatever the
                // fallback returns, null included, goes to the helper.
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    activity = AppManager.getInstance().getTopActivity();
                }
                // PromiseResolver wraps the JS promise so the helper's DBImagePickerResult settles
                // the call.
                getHelper().pickImage(activity, true, data, new PromiseResolver<DBImagePickerResult>(promise));
            }
        });
    }

    @ReactMethod
    public void pickImage(int reqCode, final String json, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final DBBizImagePickerData data = GsonUtil.GSON.fromJson(json, DBBizImagePickerData.class);
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    activity = AppManager.getInstance().getTopActivity();
                }
                // With no helper, resolve with DBImagePickerResult(0) serialized to a JSON string.
                // This way the JavaScript caller still gets an answer.
                if (null == getHelper()) {
                    promise.resolve(GsonUtil.GSON.toJson(new DBImagePickerResult(0)));
                    AdapterCore.getLogHandler().w("DBBizImagePickerModule", "pickImage getHelper is null");
                    return;
                }
                // Reached only with a non-null helper; false is the only difference from
                // takePhoto's helper call.
                getHelper().pickImage(activity, false, data,
                        new PromiseResolver<DBImagePickerResult>(promise));
            }
        });
    }

    /**
     * New intents are ignored; only activity results reach the helper.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * No requestCode filtering happens here: each result goes to the helper unchanged, or is
     * dropped with a warning when there is no helper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == getHelper()){
            AdapterCore.getLogHandler().w("DBBizImagePickerModule", "onActivityResult getHelper is null");
            return;
        }
        getHelper().onActivityResult(requestCode, resultCode, data);
    }
}
