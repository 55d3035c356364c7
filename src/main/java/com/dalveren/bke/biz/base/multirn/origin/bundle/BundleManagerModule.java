/*
 * React Native module that loads bundles by name when JavaScript asks and reports a result for
 * each one. loadBundles validates the array, appends a fixed suffix to each name and asks
 * MultiBundleLoaderManager to load it. It collects one JSON entry per element, built by
 * wrapLoadBundleResult. Each success is also pushed to JavaScript as an event by
 * sendLoadBundleSuccessToRN. An optional IBundleNotExistInterface decides whether a missing bundle
 * cleans and restarts the app. The promise is resolved with a JSON string on every path and never
 * rejected.
 */
package com.dalveren.bke.biz.base.multirn.origin.bundle;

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
import com.dalveren.bke.biz.base.rn.module.multi.IBundleNotExistInterface;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant.LoadBundleStatus;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.util.ReactExceptionUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.util.ArrayList;
import java.util.HashSet;

@ReactModule(name = "GABundleManager")
public class BundleManagerModule extends ReactContextBaseJavaModule {

    private static final String TAG = NativeCipher.applyKey("35001913191238161916121205381811021B12", "wuwwuwuww");

    /**
     * These JSON key strings are produced at class initialization by NativeCipher.applyKey.
     */
    private final static String KEY_STATUS = NativeCipher.applyKey("060314020006", "uwuvuuuwu");
    private final static String KEY_BUNDLE_STATUS = NativeCipher.applyKey("150219131B132A050316030204", "wwwwwvuvw");
    private final static String KEY_CODE = NativeCipher.applyKey("16191212", "uvvwwwwww");
    private final static String KEY_BUNDLE_NAME = NativeCipher.applyKey("140219131B102919161B12", "vwwwwuvww");
    private final static String KEY_MESSAGE = NativeCipher.applyKey("1B130405161210", "vvwvwuuuw");

    // loadBundle status
    private final static int STATUS_SUCCESS = 0;
    private final static int STATUS_FAILED = 1;
    private final static int STATUS_PARAMS_ERR = -1;
    private final static int STATUS_EXCEPTION = -2;

    /**
     * Stays null until setBundleNotExistInterface receives a non-null value. While null, missing
     * bundles are only reported.
     */
    private IBundleNotExistInterface iBundleNotExistInterface;

    @Override
    @NonNull
    public String getName() {
        // The module name is computed at runtime by NativeCipher.applyKey.
        return NativeCipher.applyKey("313735031912191338171816111204", "vvwvwvuvu");
    }

    public BundleManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    private JsonObject wrapLoadBundleResult(int code, String bundleName) {
        // Passing an empty message makes the three-argument overload pick the text for the code.
        return wrapLoadBundleResult(code, bundleName, "");
    }

    @ReactMethod
    public void loadBundles(ReadableArray bundles, Promise promise) {
        JsonObject bundleStatusResult = new JsonObject();
        JsonArray bundleStatusArray = new JsonArray();

        try {
            // A null or empty array gets STATUS_PARAMS_ERR (-1) and an empty entry list, and
            // returns before the loop.
            if (bundles == null || bundles.size() == 0) {
                bundleStatusResult.addProperty(KEY_STATUS, STATUS_PARAMS_ERR);
                bundleStatusResult.add(KEY_BUNDLE_STATUS, bundleStatusArray);
                AdapterCore.getLogHandler().e("BundleManagerModule", NativeCipher.applyKey("1B18141335001B121A12045510180155010418191257071407171B5715001913191038171A12064D57", "wwuwwuuvv") + bundles);
                promise.resolve(bundleStatusResult.toString());
                return;
            }

            ArrayList<Object> bundleNames = bundles.toArrayList();

            // Starts as success and drops to STATUS_FAILED at the first bad entry; later successes
            // never restore it. Example: ["a", 5, ""] gives three entries, with 5 and "" failing,
            // so the overall status is 1 even if "a" loads.
            int wholeStatus = STATUS_SUCCESS;
            for (Object bundleNameObj : bundleNames) {
                // A non-string element gets ERR_CODE_UNKNOWN, an empty bundle name and a message
                // carrying the element itself. The loop then moves on.
                if (!(bundleNameObj instanceof String)) {
                    JsonObject unresolvableBundleInfo = wrapLoadBundleResult(LoadBundleStatus.ERR_CODE_UNKNOWN, "", NativeCipher.applyKey("14021B111B135718161B12551C0456191903560401071E181056030F07105957140218131A12551B161B12561E054D55", "vwuuwvwvw") + bundleNameObj);
                    bundleStatusArray.add(unresolvableBundleInfo);
                    wholeStatus = STATUS_FAILED;
                    AdapterCore.getLogHandler().e("BundleManagerModule", NativeCipher.applyKey("150219131912561B171A12571E0657181A02570403051C191155020E07125B5515031B121B1239161812561C054D57", "wwwwuwvuv") + bundleNameObj);
                    continue;
                }

                String bundleName = (String) bundleNameObj;
                if (TextUtils.isEmpty(bundleName)) {
                    JsonObject itemResult = wrapLoadBundleResult(LoadBundleStatus.ERR_CODE_BUNDLE_NAME_EMPTY, bundleName);
                    bundleStatusArray.add(itemResult);
                    wholeStatus = STATUS_FAILED;
                    continue;
                }

                // The loader takes a set of names; here the set holds only this bundle's suffixed
                // name.
                HashSet<String> bundleSet = new HashSet<>();
                String fullBundleName = bundleName + NativeCipher.applyKey("58141B1304181C125B1C06170218131913", "vuuwvwuvu");
                bundleSet.add(fullBundleName);

                int result = MultiBundleLoaderManager.get().safeLoadBundleByBundleName(fullBundleName, bundleSet);
                // Zero means loaded. Any other value is a failure code, copied unchanged into the
                // entry.
                if (result == 0) {
                    JsonObject itemResult = wrapLoadBundleResult(0, bundleName);
                    bundleStatusArray.add(itemResult);
                    sendLoadBundleSuccessToRN(bundleName);
                } else {
                    JsonObject itemResult = wrapLoadBundleResult(result, bundleName);
                    bundleStatusArray.add(itemResult);
                    wholeStatus = STATUS_FAILED;

                    // All three conditions must hold: a handler is set, it opts in, and the code
                    // is ERR_CODE_BUNDLE_NOT_EXIST. Only then is the app cleaned and restarted at
                    // once.
                    if (iBundleNotExistInterface != null && iBundleNotExistInterface.isHandleBundleNotExist()
                            && result == LoadBundleStatus.ERR_CODE_BUNDLE_NOT_EXIST) {
                        ReactExceptionUtils.cleanAndRestartAppImmediately(ReactSDKEnvironment.get().getContext());
                    }
                }
            }

            bundleStatusResult.addProperty(KEY_STATUS, wholeStatus);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("BundleManagerModule", "loadBundles exception: ", e);
            bundleStatusResult.addProperty(KEY_STATUS, STATUS_EXCEPTION);
        }

        bundleStatusResult.add(KEY_BUNDLE_STATUS, bundleStatusArray);
        AdapterCore.getLogHandler().d("BundleManagerModule", NativeCipher.applyKey("1B181612370319111B1204570410050219034D57", "wwwvuvwuw") + bundleStatusResult);

        // Every path that reaches here has set KEY_STATUS, either in the try or in the catch, so
        // the lookup finds a value.
        if (bundleStatusResult.get(KEY_STATUS).getAsInt() != STATUS_SUCCESS) {
            LiveLogManager.logEvent(NativeCipher.applyKey("161B1105181C13281A1811001B122A1B1816132A170219111B1228120707", "wuuwwuwww"));
        }

        promise.resolve(bundleStatusResult.toString());
    }

    public void sendLoadBundleSuccessToRN(String bundleName) {
        JsonObject jsonObject = new JsonObject();
        // The outer payload holds one fixed string property plus a nested object that carries the
        // bundle name.
        jsonObject.addProperty(NativeCipher.applyKey("030C0712", "wuwwwuwuv"), NativeCipher.applyKey("1A19141335001B13191325001414100604", "vvuwwuuwu"));

        JsonObject bundleInfo = new JsonObject();
        bundleInfo.addProperty(NativeCipher.applyKey("14031813191338161B13", "vvvwuvvwv"), bundleName);
        jsonObject.add(NativeCipher.applyKey("0617051718", "vvwvuvwvv"), bundleInfo);

        // Sent through the current React context of the shared instance manager, under an event
        // name computed by NativeCipher.applyKey.
        SendSendReactEventImpl.sendEventToRN(
                ReactSDK.get().getReactInstanceManager().getCurrentReactContext(),
                NativeCipher.applyKey("121C12241216131C00133406063203131B02", "vuvvwuvuv"), jsonObject);
    }

    public void setBundleNotExistInterface(IBundleNotExistInterface bundleNotExistInterface) {
        // A null argument is logged and ignored, so any handler set earlier is kept.
        if (null == bundleNotExistInterface) {
            AdapterCore.getLogHandler().d("BundleManagerModule", "iBundleNotExistInterface is null");
            return;
        }

        iBundleNotExistInterface = bundleNotExistInterface;
    }

    private JsonObject wrapLoadBundleResult(int code, String bundleName, String message) {
        JsonObject result = new JsonObject();
        // A caller-supplied message is kept as is. Only an empty or null message is replaced by a
        // text chosen from the code, and the default branch covers every code not listed.
        if (TextUtils.isEmpty(message)) {
            switch (code) {
                case 0:
                    message = NativeCipher.applyKey("05021416100505", "vwwuuvvvw");
                    break;
                case LoadBundleStatus.ERR_CODE_BUNDLE_NAME_EMPTY:
                    message = NativeCipher.applyKey("17031B111A125719141813551C0557121A05010F", "uvuuvwwwu");
                    break;
                case LoadBundleStatus.ERR_CODE_BUNDLE_CHECK_FAILED:
                    message = NativeCipher.applyKey("161D10161C561503181119105504131403041C010C5511171E1A1311", "uuuuwvwvv");
                    break;
                case LoadBundleStatus.ERR_CODE_BUNDLE_NOT_EXIST:
                    message = NativeCipher.applyKey("170218111A105619190157130D1F0602", "uwvuvuvwv");
                    break;
                default:
                    message = NativeCipher.applyKey("02191D1B180219561205051907", "wwvuwuwvw");
            }
        }

        // Each entry carries the code, the bundle name (empty for non-string elements) and the
        // message.
        result.addProperty(KEY_CODE, code);
        result.addProperty(KEY_BUNDLE_NAME, bundleName);
        result.addProperty(KEY_MESSAGE, message);

        AdapterCore.getLogHandler().d("BundleManagerModule", NativeCipher.applyKey("1A1817115717001B111A12560712060019014C57", "vwvuwuuuu") + result);
        return result;
    }
}
