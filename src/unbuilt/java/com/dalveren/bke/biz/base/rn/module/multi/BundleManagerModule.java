/*
 * Loads React Native bundles on request from JavaScript and reports the outcome of each one.
 * loadBundles walks the given names and passes each one to MultiBundleLoaderManager. It builds one
 * entry per element with wrapLoadBundleResult, then resolves the promise with a JSON string
 * holding an overall status and the entry array. Each successful load also emits an event to
 * JavaScript through sendLoadBundleSuccessToRN. An optional IBundleNotExistInterface, set through
 * setBundleNotExistInterface, decides whether load code 1000014 triggers an immediate
 * clean-and-restart of the app.
 */
package com.dalveren.bke.biz.base.rn.module.multi;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.util.ReactExceptionUtils;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.sz.loguploader.LogUploader;

import java.util.ArrayList;

@ReactModule(name = "GABundleManager")
public class BundleManagerModule extends ReactContextBaseJavaModule {
    /**
     * Key strings are computed once, when the class loads, by StringDecryptor. KEY_STATUS and
     * KEY_BUNDLE_STATUS name the top-level fields, and the other three name the fields of each
     * bundle entry.
     */
    private static final String TAG = StringDecryptor.decrypt("340318131A1238141B171113053B1811001913", "vvvwvwuuu");
    private static final String KEY_STATUS = StringDecryptor.decrypt("040214030005", "wvuwuvuvu");
    private static final String KEY_BUNDLE_STATUS = StringDecryptor.decrypt("150019131B1029060316010204", "wuwwwuvuw");
    private static final String KEY_CODE = StringDecryptor.decrypt("15191113", "vvuvuwvvv");
    private static final String KEY_BUNDLE_NAME = StringDecryptor.decrypt("15001B111B10291B161A10", "wuuuwuvuw");
    private static final String KEY_MESSAGE = StringDecryptor.decrypt("1A120504171010", "wwvwvwuvu");

    /**
     * Overall status is 0 only when every element loads, and 1 when any element fails. It is -1
     * for a null or empty input array and -2 when an exception leaves the loop.
     */
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_FAILED = 1;
    private static final int STATUS_PARAMS_ERR = -1;
    private static final int STATUS_EXCEPTION = -2;
    /**
     * Stays null until setBundleNotExistInterface receives a non-null handler; while it is null, a
     * failed load never restarts the app.
     */
    private IBundleNotExistInterface iBundleNotExistInterface;

    public BundleManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // The name the bridge exposes to JavaScript is computed by StringDecryptor on every call
        // rather than cached.
        return StringDecryptor.decrypt("313434021811191038171B17101307", "vuvwvuuuu");
    }

    /**
     * Problems are reported through the status field and the per-bundle codes, not by rejecting
     * the promise.
     */
    @ReactMethod
    public void loadBundles(ReadableArray bundles, Promise promise) {
        JsonObject result = new JsonObject();
        JsonArray array = new JsonArray();
        // Status only moves away from success and is never reset by a later success, so one bad
        // element out of three still gives 1.
        int status = STATUS_SUCCESS;
        try {
            if (bundles != null && bundles.size() != 0) {
                ArrayList<Object> bundleObjectArray = bundles.toArrayList();
                for (Object o : bundleObjectArray) {
                    // Non-string elements such as numbers or maps get code 1000000, with the
                    // element's text appended to the message.
                    if (!(o instanceof String)) {
                        array.add(wrapLoadBundleResult(
                                1000000,"",
                                StringDecryptor.decrypt("1702191119125518141812571C06571B1901550403071C191256010C07125955150018111912571B141A10561C064D57", "uwwuuwuvu")+ o));
                        AdapterCore.getLogHandler().e("BundleManagerModule", StringDecryptor.decrypt("170319121B10551B141813571F04551B1A01550503041E1B1255010C06125A5717001B11191339171A10551C064F56", "uvwvwuuuu")+ o);
                        status = STATUS_FAILED;
                        continue;
                    }
                    String bundleName = (String) o;
                    // An empty name gets code 1000010 and the default message that
                    // wrapLoadBundleResult picks for that code.
                    if (TextUtils.isEmpty(bundleName)) {
                        array.add(wrapLoadBundleResult(
                                1000010,
                                bundleName));
                        status = STATUS_FAILED;
                        continue;
                    }
                    // A fixed suffix is appended to the name before the lookup. A return of 0
                    // means success, and any other value becomes that entry's code.
                    int loadStatus = MultiBundleLoaderManager.get().loadBundleByBundleName((bundleName + StringDecryptor.decrypt("5914191105191C115B1D06150019121910", "wuwuwvuuu")));
                    if (loadStatus == 0) {
                        array.add(wrapLoadBundleResult(0, bundleName));
                        sendLoadBundleSuccessToRN(bundleName);
                    } else {
                        array.add(wrapLoadBundleResult(loadStatus, bundleName));
                        status = STATUS_FAILED;
                        // The restart needs all three conditions: a handler is set, it returns
                        // true, and the code is exactly 1000014. Otherwise the failure is only
                        // recorded.
                        if (iBundleNotExistInterface != null && iBundleNotExistInterface.isHandleBundleNotExist() &&
                                loadStatus == 1000014) {
                            // 处理bundle不存在的情况
                            ReactExceptionUtils.
                                    cleanAndRestartAppImmediately(ReactSDKEnvironment.get().getContext());
                        }
                    }
                }
            } else {
                // A null or empty input resolves at once with status -1 and an empty entry array,
                // and uploads no log.
                result.addProperty(KEY_STATUS, STATUS_PARAMS_ERR);
                result.add(KEY_BUNDLE_STATUS, array);
                AdapterCore.getLogHandler().e("BundleManagerModule", StringDecryptor.decrypt("1A191613370318121A130557101A0256010419181057051704171B56140219111A1338171B13044D55", "vvwwuvvvv")+ bundles);
                promise.resolve(result.toString());
                return;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("BundleManagerModule", "loadBundles exception: ", e);
            // Entries added before the exception are kept, and -2 overwrites any earlier status.
            status = STATUS_EXCEPTION;
        }
        result.addProperty(KEY_STATUS, status);
        result.add(KEY_BUNDLE_STATUS, array);
        AdapterCore.getLogHandler().d("BundleManagerModule", StringDecryptor.decrypt("19191713370318111A1005560510050319024F56", "uvvwuvvuv")+ result);
        // Only statuses 1 and -2 reach this check, because the -1 path has already returned;
        // either one uploads a log before resolving.
        if(result.get(KEY_STATUS).getAsInt() != STATUS_SUCCESS){
            // add log to collect
            LogUploader.uploadLog(StringDecryptor.decrypt("16191205191F122A1A1813031B13291A1A161328140218121A1028120504", "wwvwvvvuw"));
        }
        // The result is sent as JSON text, so the JavaScript side receives a string that it must
        // parse.
        promise.resolve(result.toString());
    }

    /**
     * 发送bundle加载成功消息到RN
     *
     * @param bundleName bundle名字
     */
    public void sendLoadBundleSuccessToRN(String bundleName) {
        // Builds an outer object with one fixed property and a nested object carrying bundleName.
        // It sends this under a fixed event name to the React context held by ReactSDK's instance
        // manager, not this module's own context.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(StringDecryptor.decrypt("030C0510", "wuuuuwuuw"), StringDecryptor.decrypt("1A18141134021B11191324001615120606", "vwuuvwuuu"));
        JsonObject data = new JsonObject();
        data.addProperty(StringDecryptor.decrypt("170018131A1339141B10", "uuvwvvwuv"), bundleName);
        jsonObject.add(StringDecryptor.decrypt("061607141B", "vwuuvvvvv"), data);
        SendSendReactEventImpl.sendEventToRN(ReactSDK.get().getReactInstanceManager().getCurrentReactContext(),
                StringDecryptor.decrypt("131C13271314131C00123407053301131B02", "wuwuvwvuv"), jsonObject);
    }

    @NonNull
    private JsonObject wrapLoadBundleResult(int code, String bundleName) {
        // An empty message makes the three-argument overload choose the default text for the code.
        return wrapLoadBundleResult(code, bundleName, "");
    }

    @NonNull
    private JsonObject wrapLoadBundleResult(int code, String bundleName, String defaultMessage) {
        JsonObject bundleObj = new JsonObject();
        // A caller-supplied message wins. An empty one is replaced by a per-code default, and any
        // code not listed, such as a loader return of 5, falls to the default branch.
        if (TextUtils.isEmpty(defaultMessage)) {
            switch (code) {
                case 0:
                    defaultMessage = StringDecryptor.decrypt("06001616120404", "uuuuwwwwv");
                    break;
                case 1000010:
                    defaultMessage = StringDecryptor.decrypt("140219131B125518141B12571E0457101B05020E", "vwwwwwuvu");
                    break;
                case 1000011:
                    defaultMessage = StringDecryptor.decrypt("151D10151D551700191219105605101600051F010C5610141C191212", "vuuvvuuuw");
                    break;
                case 1000014:
                    defaultMessage = StringDecryptor.decrypt("150219121A125718180357120E1F0403", "wwwvvwwvw");
                    break;
                default:
                    defaultMessage = StringDecryptor.decrypt("02191E191A0218551005051A05", "wwuwuuvuu");
                    break;
            }
        }
        bundleObj.addProperty(KEY_CODE, code);
        bundleObj.addProperty(KEY_BUNDLE_NAME, bundleName);
        bundleObj.addProperty(KEY_MESSAGE, defaultMessage);
        AdapterCore.getLogHandler().d("BundleManagerModule", StringDecryptor.decrypt("191914125515021811191355041004021A014F56", "uvuvuwwvu")+ bundleObj);
        return bundleObj;
    }

    /**
     * A null argument is ignored, so a handler that was already set is never cleared here.
     */
    public void setBundleNotExistInterface(IBundleNotExistInterface iBundleNotExistInterface) {
        if (iBundleNotExistInterface == null) {
            AdapterCore.getLogHandler().d("BundleManagerModule", "iBundleNotExistInterface is null");
            return;
        }
        this.iBundleNotExistInterface = iBundleNotExistInterface;
    }
}
