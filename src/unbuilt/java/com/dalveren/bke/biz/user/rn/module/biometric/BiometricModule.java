/*
 * Lets React Native turn biometric login on or off and query whether it is available and enabled.
 * changeBiometricStatus parses a JSON body. Enabling sends an authenticate request whose success
 * hands off to BiometricHelper.nextStep, while disabling clears the user's locally stored
 * biometric data. getBiometricStatus answers from a cached server value in verify: it fetches that
 * value first when the cache is empty, and refreshes it in the background when the last successful
 * sync is more than five minutes old. resultStatus and sendResultToRN turn that value plus the
 * per-user store into a JSON reply with status, type and a region flag. The loading indicator is
 * toggled on the activity's UI thread.
 */
package com.dalveren.bke.biz.user.rn.module.biometric;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.BiometricRequest;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.BiometricStatusResp;
import com.dalveren.react_lib.core.BiometricTypes;
import com.dalveren.react_lib.core.LoadingView;
import com.dalveren.react_lib.core.BiometricBindResp;
import com.dalveren.react_lib.core.BizDataProvider;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.ModuleNameMarker;
import com.dalveren.react_lib.core.DeviceHelper;
import com.dalveren.react_lib.core.UserBiometricStore;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GABiometricService")
public class BiometricModule extends ReactBaseActivityResultModule<BiometricHelper> {
    private static final String TAG = StringDecryptor.decrypt("341C18181301041F163B1A13001A10", "vuwuvuvvu");
    /**
     * Passed as the final argument of the authenticate request when enabling biometrics.
     */
    public static final String TOUCH_ID = StringDecryptor.decrypt("233920343F283F33", "wvuwwwvwv");
    /**
     * 5 × 60 × 1000 = 300000 ms, the age of the last successful sync beyond which
     * getBiometricStatus starts a background refresh.
     */
    private static final int TIME_INTERNAL = 5 * 60 * 1000;
    /**
     * An empty string means no sync has succeeded yet. It holds String.valueOf of the server's
     * status value after each successful sync.
     */
    private String verify = "";
    /**
     * Epoch milliseconds, updated only on a successful non-null sync. Errors therefore do not push
     * back the next refresh.
     */
    private long lastSyncSuccessTime = 0;


    public BiometricModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Type codes reported to JS. sendResultToRN may remap them through IBiometricModule before
     * they are sent.
     */
    public interface SDBBiometricType {
        int SDBBiometricTypeFaceID = 1;
        int SDBBiometricTypeTouchID = 0;
        int SDBBiometricTypeNone = -1;
        int SDBBiometricTypeUnknown = -2;//unidentification
    }

    @Override
    public BiometricHelper initHelper(IReactHost reactHost) {
        return new BiometricHelper(reactHost);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @ReactMethod
    public void changeBiometricStatus(final String statusInfo, final Promise promise) {
        Logger2.getInstance().d("BiometricModule", StringDecryptor.decrypt("141F14181112341C1A1A1201041F142501140302064C", "wwuvvwvuu") + statusInfo);

        // Falls back to the top of the activity stack when the module has no current activity. The
        // result may still be null, which the instanceof checks in showLoading and hideLoading
        // tolerate.
        final Activity activity = getCurrentActivity() == null ? ActivityStack.getInstance().getTopActivity() : getCurrentActivity();
        showLoading(activity);
        // Shared by all callbacks of this call. Failure paths may resolve it with only some keys
        // present, or with none, as "{}".
        final JSONObject result = new JSONObject();
        // The user id is captured before the async request, so any later clear targets the user
        // who made the call.
        final String uid = ServiceManager.getInstance().getService(IUserManager.class).getUserId();
        try {
            // A malformed body or a missing boolean key throws JSONException, which the outer
            // catch handles by hiding the loading indicator and resolving "{}".
            JSONObject bodyInfo = new JSONObject(statusInfo);
            final boolean status = bodyInfo.getBoolean(StringDecryptor.decrypt("101B16171912", "uuwuuwwww"));

            if (status) {
                BiometricRequest.authenticate(StringDecryptor.decrypt("3734213E2037223228223820343E3F32", "vwuwvvvww"), StringDecryptor.decrypt("3733", "uvuuwvvvv"), "", TOUCH_ID).subscribe(new BaseRespV2Observer<BiometricBindResp>() {
                    @Override
                    public void onSuccess(BiometricBindResp resp) {
                        Logger2.getInstance().d("BiometricModule", StringDecryptor.decrypt("171E1A1A1203051E1506351C191357181925001416121213121356010514193E134D", "uwuwwwwwv") + resp.type + StringDecryptor.decrypt("56060312074F", "vuwwwuvww") + resp.result + StringDecryptor.decrypt("5605141018124D", "vvwuvwwvv") + resp.success + StringDecryptor.decrypt("550512320F0205163E1B11194D", "uwvwwvwww") + resp.extra);
                        hideLoading(activity);
                        // Without a helper, the promise resolves with the still-empty result, so
                        // JS sees "{}" even though the server call succeeded.
                        if (getHelper() != null) {
                            getHelper().nextStep(activity, resp, new PromiseResolver(promise));
                        } else {
                            promise.resolve(result.toString());
                            Logger2.getInstance().w("BiometricModule", "biometricsBindStart onSuccess get helper is null");
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        hideLoading(activity);
                        Logger2.getInstance().d("BiometricModule", StringDecryptor.decrypt("151E181B1003051F1504351E181157181833050518044F", "wwwvuwwvv") + code + StringDecryptor.decrypt("551B05114D", "uvvvwuvvu") + msg);
                        try {
                            result.put(StringDecryptor.decrypt("04031615100406", "wvuvuwuww"), false);
                            result.put(StringDecryptor.decrypt("13040719053B0612", "vvuvwvuuv"), msg);
                            // Failure fields are written first, then the user's stored biometric
                            // data is cleared. The promise is resolved after the try, so a
                            // JSONException still yields the partial result.
                            result.put(StringDecryptor.decrypt("1307051807341A1112", "vuwwuwuuw"), Integer.parseInt(code));
                            UserBiometricStore.clear(uid);
                        } catch (JSONException e) {
                            Logger2.getInstance().w("BiometricModule", Log.getStackTraceString(e));
                        }
                        promise.resolve(result.toString());
                    }

                    @Override
                    public boolean intercept(String code, String msg, @Nullable BizDataProvider bizDataProvider) {
                        return false;
                    }
                });
            } else {
                // Disabling makes no server call: the loading indicator is hidden and only the
                // local store for this user is cleared.
                hideLoading(activity);
                UserBiometricStore.clear(uid);
                try {
                    result.put(StringDecryptor.decrypt("06001615120606", "uuuvwuuuu"), true);
                    result.put(StringDecryptor.decrypt("13050719053B0412", "vwuvwvwuv"), StringDecryptor.decrypt("2019141C1913", "uwvuwwvvw"));
                    promise.resolve(result.toString());

                    // The device check runs only on API 23 and above, after the promise has been
                    // resolved.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        new DeviceHelper().check();
                    }
                } catch (Exception e) {
                    Logger2.getInstance().w("BiometricModule", Log.getStackTraceString(e));
                    promise.resolve(result.toString());
                }
            }
        } catch (JSONException e) {
            Logger2.getInstance().w("BiometricModule", Log.getStackTraceString(e));
            hideLoading(activity);
            promise.resolve(result.toString());
        }
    }

    @ReactMethod
    public void getBiometricStatus(final Promise promise) {

        Logger2.getInstance().d("BiometricModule", "getBiometricStatus");

        // 返回指纹选项
        final JSONObject result = new JSONObject();
        // Both the app feature flag and a region type other than -2 are required. Otherwise
        // Unknown (-2) is resolved without any server call.
        boolean isRnReq = AppHolder.getInstance().isBiometricSupported();
        boolean flag = isRnReq && -2 != BiometricTypes.getType(AppHolder.getInstance().getRegion());
        if (!flag) {
            Logger2.getInstance().d("BiometricModule", StringDecryptor.decrypt("171E1A1B1002071C16062110041C100C5506001416130605551700015716171B3700011D1019011F16170110551C0455", "uwuvuvuuu") + flag);
            sendResultToRN(result, false, SDBBiometricType.SDBBiometricTypeUnknown, promise);
            return;
        }

        // Until one sync succeeds, every call waits for the server before it resolves.
        if (TextUtils.isEmpty(verify)) {
//            缓存为空，则立即去请求同步一次
            syncStatus(result, promise);
            return;
        }
        Logger2.getInstance().d("BiometricModule", StringDecryptor.decrypt("101202560412060319032402170202064C", "wwvvvwuvu") + verify);
        // With a cached value, the reply is sent immediately from the cache. Any refresh below
        // affects only later calls.
        resultStatus(result, promise);


//        间隔五分钟，去同步获取一次服务端数据。
        if (System.currentTimeMillis() - lastSyncSuccessTime > TIME_INTERNAL) {
            syncStatus();
        }
    }

    private void syncStatus() {
        // With null arguments, onSuccess skips resultStatus and sendResultToRN returns early, so
        // only verify and the timestamp change.
        syncStatus(null, null);
    }

    private void syncStatus(final JSONObject result, final Promise promise) {
        BiometricRequest.getBiometricsStatus().subscribe(new BaseRespV2Observer<BiometricStatusResp>() {
            @Override
            public void onSuccess(BiometricStatusResp biometricsResp) {
                // A null body resolves Unknown and leaves verify and lastSyncSuccessTime
                // untouched.
                if (biometricsResp == null) {
                    Logger2.getInstance().d("BiometricModule", "biometricsVerify success but biometricsResp is null");
                    sendResultToRN(result, false, SDBBiometricType.SDBBiometricTypeUnknown, promise);

                } else {

                    Logger2.getInstance().d("BiometricModule", StringDecryptor.decrypt("06130156071004001B012501170100044F", "uvuvuuwuw") + biometricsResp.value);
                    lastSyncSuccessTime = System.currentTimeMillis();
                    verify = String.valueOf(biometricsResp.value);
                    // Only the foreground path supplies both arguments, so only that path resolves
                    // from here.
                    if (result != null && promise != null) {
                        resultStatus(result, promise);
                    }

                }
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                Logger2.getInstance().d("BiometricModule", StringDecryptor.decrypt("1A1930070418044C", "uwuuvwvvv") + code + StringDecryptor.decrypt("571A05124F", "wwvuuwuvv") + msg);
                // Errors leave the cache unchanged. An empty verify therefore triggers another
                // request on the next getBiometricStatus call.
                sendResultToRN(result, false, SDBBiometricType.SDBBiometricTypeUnknown, promise);
            }

            @Override
            public boolean intercept(String code, String msg, @Nullable BizDataProvider iBizDataProvider) {
                return false;
            }
        });
    }


    private void resultStatus(JSONObject result, Promise promise) {
        // A match forces status false and type None (-1) whatever the local store holds. Any other
        // value defers to the per-user store.
        if (TextUtils.equals(StringDecryptor.decrypt("1016190612", "vwuuwvuuw"), verify)) {
            Logger2.getInstance().d("BiometricModule", "biometricsVerify success but device is not in whitelist");
            // 设备不在生物识别白名单列表中，固定返回-1
            sendResultToRN(result, false, SDBBiometricType.SDBBiometricTypeNone, promise);
        } else {
            String uid = ServiceManager.getInstance().getService(IUserManager.class).getUserId();
            Map map = UserBiometricStore.get(uid);
            // Biometrics count as enabled only when the current user's stored map exists and
            // contains the checked key. The type passed on is TouchID (0), and any other type
            // comes from the IBiometricModule remapping.
            boolean yes = map != null && map.containsKey(StringDecryptor.decrypt("25263427051E001603123E100E", "wuuwwwvww"));
            Logger2.getInstance().d("BiometricModule", StringDecryptor.decrypt("171F191B1003041E15062013041C110F570500151513060456121814141A1355", "uvvvuwvwv") + yes + StringDecryptor.decrypt("571E130E3A14064A", "wuvwwuvwv") + map);
            sendResultToRN(result, yes, SDBBiometricType.SDBBiometricTypeTouchID, promise);
        }
    }


    private void sendResultToRN(JSONObject result, boolean status, int type, Promise promise) {
        // Background syncs pass a null promise, so nothing is sent and no JSON is built.
        if (promise == null) {
            Logger2.getInstance().d("BiometricModule", "empty promise");
            return;
        }

        // A null result is replaced with a new object, so syncStatus callers may pass null.
        if (result == null) { //允许在外层创建
            result = new JSONObject();
        }

        int region = BiometricTypes.getType(AppHolder.getInstance().getRegion());
        // The region flag is true only when the region type equals 1. For example, region types 0
        // and -2 both give false.
        boolean isPhi = 1 == region;

        IBiometricModule api = ServiceManager.getInstance().getService(IBiometricModule.class);
        // Without an IBiometricModule service, the raw type passes through, so Unknown stays -2
        // and TouchID stays 0.
        int typeTemp = api != null ? api.getBiometricType(type, isPhi) : type;

        try {
            result.put(StringDecryptor.decrypt("121B16141B10", "wuwvwuvvu"), status);
            result.put(StringDecryptor.decrypt("010F0713", "uvwvvvwuw"), typeTemp);
            result.put(StringDecryptor.decrypt("10181607181A1A", "uvuuwvvwv"), isPhi);

            Logger2.getInstance().d("BiometricModule", StringDecryptor.decrypt("06131B11241206001A01221A27384D55", "uvuuvwuuv") + result);
        } catch (Exception e) {
            Logger2.getInstance().d("BiometricModule", StringDecryptor.decrypt("06121B12241204021B01231A243857101203371E1A1B1303051E14260314020304573D243A39300E151207031E1A194F56", "uwuvvwwww") + e);
        }


        promise.resolve(result.toString());
    }


    @Override
    @ModuleNameMarker
    public String getName() {
        return StringDecryptor.decrypt("3136371E1A181002071F14261207031C1510", "vwuwuuuvu");
    }

    /**
     * runOnUiThread is used because this can be called from network callbacks off the UI thread. A
     * null activity, or one that is not a LoadingView, is a no-op.
     */
    public void showLoading(final Activity activity) {
        Logger2.getInstance().d("BiometricModule", "BiometricModule showLoading");
        if (activity instanceof LoadingView) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((LoadingView) activity).showLoading();
                }
            });
        }
    }

    /**
     * Mirrors showLoading: it runs on the UI thread and applies only to activities that implement
     * LoadingView.
     */
    public void hideLoading(final Activity activity) {
        Logger2.getInstance().d("BiometricModule", "BiometricModule hideLoading");
        if (activity instanceof LoadingView) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((LoadingView) activity).hideLoading();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results arriving while no helper exists are dropped after a warning.
        if (getHelper() == null) {
            Logger2.getInstance().w("BiometricModule", "onActivityResult getHelper is null");
            return;
        }

        getHelper().onActivityResult(requestCode, resultCode, data);
    }
}
