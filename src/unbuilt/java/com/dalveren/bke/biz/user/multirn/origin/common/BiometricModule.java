/*
 * Bridges biometric sign-in to React Native with three JS-callable methods: verifying a
 * fingerprint and returning a signature, reporting whether biometrics can be used, and turning
 * biometric login on or off. verifyBiometric runs a BiometricChecker prompt, and on success signs
 * the current user id plus a timestamp with that user's biometric key. getBiometricStatus answers
 * from the cached verify field. syncStatus fills that field from a network call and refreshes it
 * in the background once it is older than five minutes. resultStatus and sendResultToRN build the
 * JSON status reply. Every outcome reaches JS as a resolved JSON string, and the shown code never
 * calls reject.
 */
package com.dalveren.bke.biz.user.multirn.origin.common;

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
import com.dalveren.bke.biz.user.rn.module.biometric.BioData;
import com.dalveren.bke.biz.user.rn.module.biometric.BioSuccessData;
import com.dalveren.bke.biz.user.rn.module.biometric.BiometricHelper;
import com.dalveren.bke.biz.user.rn.module.biometric.IBiometricModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.LoadingHost;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.VerifyResult;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.CommonUserBiz;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.BiometricChecker;
import com.dalveren.react_lib.core.Json;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.CipherHelper;
import com.dalveren.react_lib.core.BiometricListener;
import com.dalveren.react_lib.core.SignUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GABiometricService")
public class BiometricModule extends ReactBaseActivityResultModule<BiometricHelper> {

    private static final String TAG = NativeCipher.applyKey("341F181B1201051C153B1913031B10", "vvwvwuwuv");
    /**
     * Equals 300000 ms. getBiometricStatus compares the age of the last successful sync against it
     * and starts a background resync only when the age is strictly greater.
     */
    private static final int TIME_INTERNAL = 5 * 60 * 1000;   // 5 分鐘

    /**
     * Server answer cached by syncStatus. An empty string means no successful sync yet, so
     * getBiometricStatus has to wait for the network before it can reply.
     */
    private String verify = "";
    /**
     * Set from System.currentTimeMillis() on each successful sync, the same clock
     * getBiometricStatus uses to judge staleness.
     */
    private long lastSyncSuccessTime = 0;

    public BiometricModule(ReactApplicationContext context) {
        super(context);
    }

    /**
     * The returned helper is what getHelper() later supplies to the bind flow and
     * onActivityResult. Callers still check it for null.
     */
    @Override
    public BiometricHelper initHelper(IReactHost host) {
        return new BiometricHelper(host);
    }

    /**
     * Intents delivered to the host are ignored. Only activity results are forwarded.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * React Native registers the module under this returned name, so JS must use the same string.
     */
    @Override
    @NullnessQualifier3
    public String getName() {
        return NativeCipher.applyKey("3036371C181B1002071E14261005001C1510", "wwuuwvuvu");
    }

    /**
     * Codes shared by BiometricChecker.checkStatus results and the type field of the status reply.
     * sendResultToRN passes the code through IBiometricModule when that service exists.
     */
    public interface BiometricStatus {
        /**
         * 不支持该功能
         */
        int UNAVAILABLE = -2;
        /**
         * 支持该功能, 但是未开启
         */
        int REJECTED = -1;
        /**
         * 使用方式待定
         */
        int NONE = 0;
        /**
         * 支持该功能, 并且已开启
         */
        int AVAILABLE = 1;
    }

    /**
     * Serialises BioData or its BioSuccessData subclass with Gson and resolves the promise with
     * that text. A null promise is only logged and no reply is sent.
     */
    private void resolveInner(Promise promise, BioData bioData) {
        if (null != promise) {
            String res = Json.gson.toJson(bioData);
            // 结果中可能包含签名，不写入日志
            AdapterCore.getLogHandler().d("BiometricModule", "verifyBiometric res resolved");
            promise.resolve(res);
        } else {
            AdapterCore.getLogHandler().e("BiometricModule", "promise null");
        }
    }

    /**
     * The data argument is only logged. The call needs checkStatus to return exactly AVAILABLE (1)
     * and an active activity; otherwise it resolves false with an empty message at once.
     */
    @ReactMethod
    public void verifyBiometric(String data, Promise promise) {
        AdapterCore.getLogHandler().d("BiometricModule", "verifyBiometric %s", data);
        // Captured once because the listener callbacks below read string resources from it after
        // the prompt ends.
        final Activity activity = getCurrentActivity();
        // This check is stricter than getBiometricStatus. A REJECTED (-1) or NONE (0) device fails
        // here but passes there.
        int fingerStatus = BiometricChecker.checkStatus(AppProxy.getInstance().getContext());
        if (BiometricStatus.AVAILABLE != fingerStatus) {
            AdapterCore.getLogHandler().d("BiometricModule", "fingerStatus not usable %d", fingerStatus);
            resolveInner(promise, new BioData(false, ""));
            return;
        }

        if (!ActivityUtil.isActive(activity)) {
            AdapterCore.getLogHandler().d("BiometricModule", "activity not active, ignore~");
            resolveInner(promise, new BioData(false, ""));
            return;
        }

        // From here the reply comes only through the listener callbacks, and the prompt is
        // coloured with the bke_orange resource.
        new BiometricChecker.Builder(activity).setListener(new BiometricListener() {
            @Override
            public void log(String msg) {
                AdapterCore.getLogHandler().d("BiometricModule", "log %s", msg);
                AdapterCore.getTrackingHandler().track(msg);
            }

            // The timestamp comes from TrueTimeControl, not the device clock. The signed text is
            // the user id, a fixed separator, then the timestamp, signed with the key stored for
            // that user id. An empty signature turns success into a false result.
            @Override
            public void onSucceeded() {
                AdapterCore.getLogHandler().d("BiometricModule", "FingerManager::onSucceeded ");
                String timestamp = AppIdCodec.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
                String currendId = ServiceLocator2.getInstance().getService(IUserManager.class).getUserId();
                String signature = SignUtil.signWithBioKey(currendId, currendId + NativeCipher.applyKey("28", "wuuuuwvwu") + timestamp);

                if (!TextUtils.isEmpty(signature)) {
                    resolveInner(promise, new BioSuccessData(true, "", timestamp, currendId, signature));
                } else {
                    resolveInner(promise, new BioData(false, ""));
                }
            }

            // Does not settle the promise. It stays pending until another callback resolves it.
            @Override
            public void onFailed() {
                AdapterCore.getLogHandler().d("BiometricModule", "FingerManager::onFailed");
            }

            // Like onHwUnavailable and onDataChange, this delegates to onCancel, so JS gets the
            // same incorrect-touch message for all of them.
            @Override
            public void onNoneEnrolled() {
                AdapterCore.getLogHandler().d("BiometricModule", "FingerManager::onNoneEnrolled");
                onCancel();
            }

            @Override
            public void onCancel() {
                AdapterCore.getLogHandler().d("BiometricModule", "FingerManager::onCancel");
                resolveInner(promise, new BioData(false, activity.getResources().getString(R.string.bke_authen_incorrecttouchid)));
            }

            @Override
            public void onHwUnavailable() {
                AdapterCore.getLogHandler().d("BiometricModule", "FingerManager::onHwUnavailable");
                onCancel();
            }

            @Override
            public void onDataChange() {
                AdapterCore.getLogHandler().d("BiometricModule", "FingerManager::onDataChange");
                onCancel();
            }

            // The only failure path with its own message, the lock string, so JS can tell a locked
            // sensor apart.
            @Override
            public void onLock() {
                AdapterCore.getLogHandler().d("BiometricModule", "FingerManager::onLock");
                resolveInner(promise, new BioData(false, activity.getResources().getString(R.string.bke_biometric_lock)));
            }
        }).setColor(activity.getResources().getColor(R.color.bke_orange)).start();
    }

    /**
     * Fetches the server's biometric parameters. An error, or a null body on success, reports
     * UNAVAILABLE with status false. A success updates verify and lastSyncSuccessTime and replies
     * through resultStatus only when both object and promise are non-null. The no-argument
     * overload passes nulls, so it only refreshes the cache.
     */
    private void syncStatus(final JSONObject object, final Promise promise) {
        CommonUserBiz.fetchBiometricsParams()
                .subscribe(new BaseRespV2Observer<VerifyResult>() {
                    @Override
                    public void onError(String resultCode, String message) {
                        // On the error path sendResultToRN returns early when promise is null, so
                        // a failed background refresh just logs.
                        super.onError(resultCode, message);
                        AdapterCore.getLogHandler().d("BiometricModule",
                                NativeCipher.applyKey("1A1B33040518044F", "uuvvwwvuu") + resultCode
                                        + NativeCipher.applyKey("571B06104D", "wvuwwvuvw") + message);
                        sendResultToRN(object, false, BiometricStatus.UNAVAILABLE, promise);
                    }

                    @Override
                    public void onSuccess(VerifyResult biometricsResp) {
                        if (biometricsResp == null) {
                            AdapterCore.getLogHandler().d("BiometricModule", "biometricsVerify success but biometricsResp is null");
                            sendResultToRN(object, false, BiometricStatus.UNAVAILABLE, promise);
                            return;
                        }
                        AdapterCore.getLogHandler().d("BiometricModule",
                                NativeCipher.applyKey("06100156051205021B012601170302054D", "uuuvwwvww") + biometricsResp.verify);
                        // The timestamp is set before verify. A null body never reaches this line,
                        // so a failed sync leaves the previous cache and time unchanged.
                        lastSyncSuccessTime = System.currentTimeMillis();
                        verify = String.valueOf(biometricsResp.verify);
                        // A null pair marks a background refresh started by getBiometricStatus
                        // after it has already answered from the cache.
                        if (object != null && promise != null) {
                            resultStatus(object, promise);
                        }
                    }

                    @Override
                    public boolean intercept(String resultCode, String message, @Nullable ErrorCallback2 callback) {
                        return false;
                    }
                });
    }

    /**
     * Replies through sendResultToRN on every path. A cold cache waits for syncStatus; a warm
     * cache answers at once.
     */
    @ReactMethod
    public void getBiometricStatus(Promise promise) {
        AdapterCore.getLogHandler().d("BiometricModule", "getBiometricStatus");
        JSONObject object = new JSONObject();
        boolean welcomeShow = AppProxy.getInstance().isShowWelcome();
        // Needs the welcome flag and any hardware status other than UNAVAILABLE (-2). For example,
        // welcome true with checkStatus -1 gives supportFinger true.
        boolean supportFinger = welcomeShow && (BiometricStatus.UNAVAILABLE != BiometricChecker.checkStatus(AppProxy.getInstance().getContext()));
        if (!supportFinger) {
            AdapterCore.getLogHandler().d("BiometricModule",
                    NativeCipher.applyKey("151C1A1A1002071F14042310051C100C5604021616120605551402035516161B3700021F121B011E16170113571E0655", "wuuwuvuvw")
                            + supportFinger);
            sendResultToRN(object, false, BiometricStatus.UNAVAILABLE, promise);
            return;
        }

        // Stale-while-refresh: the cached value answers now, and only a stale one also starts a
        // refresh. For example, a last sync 360000 ms ago exceeds 300000, so syncStatus() runs
        // without a promise.
        if (TextUtils.isEmpty(verify)) {
            // 没有同步生物验证信息
            syncStatus(object, promise);
        } else {
            AdapterCore.getLogHandler().d("BiometricModule",
                    NativeCipher.applyKey("121303560710060019012503170100064F", "uvwvuuuuu") + verify);
            resultStatus(object, promise);
            if (System.currentTimeMillis() - lastSyncSuccessTime > TIME_INTERNAL) {
                syncStatus();
            }
        }
    }

    /**
     * Background refresh that updates only verify and lastSyncSuccessTime. Its reply paths stop at
     * the null checks.
     */
    private void syncStatus() {
        syncStatus(null, null);
    }

    /**
     * data must be a JSON object holding a boolean field. True starts a server bind whose reply is
     * resolved by the helper or by onError. False removes the local key map and resolves success.
     * A parse failure resolves the still-empty object "{}".
     */
    @ReactMethod
    public void changeBiometricStatus(String data, final Promise promise) {
        AdapterCore.getLogHandler().d("BiometricModule",
                NativeCipher.applyKey("141D17191113341C191A1002051F152501170300054D", "wuvwvvvuv") + data);
        // Falls back to the top activity tracked by AppManager when the bridge has no current
        // activity, so the loading overlay still has a host.
        Activity activity = getCurrentActivity() == null ? AppManager.getInstance().getTopActivity() : getCurrentActivity();
        // Shown before parsing. Each exit below hides it first: bind success, bind error, the
        // false branch and the JSONException handler.
        showLoading(activity);
        final JSONObject response = new JSONObject();
        // Read once before the async call, so an error reply unbinds the key map of the user who
        // started the request.
        final String userId = ServiceLocator2.getInstance().getService(IUserManager.class).getUserId();
        final Activity loadingActivity = activity;
        try {
            boolean status = new JSONObject(data)
                    .getBoolean(NativeCipher.applyKey("121B17171A12", "wuvuvwuuv"));
            // The bind call's four arguments are fixed values. Only the boolean from data picks
            // this branch.
            if (status) {
                CommonUserBiz.submitBiometricsBind(
                                NativeCipher.applyKey("3736223F2337223229223A23353D3F32", "vuvvuvvwv"),
                                NativeCipher.applyKey("3730", "uuwvuvwvv"),
                                "",
                                NativeCipher.applyKey("223920363D2A3F33", "vvuuuuvwv"))
                        .subscribe(new BaseRespV2Observer<LoginResponse>() {
                            @Override
                            public void onSuccess(LoginResponse loginResp) {
                                AdapterCore.getLogHandler().d("BiometricModule",
                                        NativeCipher.applyKey("171C191B1003071F1606371F1811571A1826001615131013101255010717183C134F", "uuvvuwuvu") + loginResp.resultCode
                                        + NativeCipher.applyKey("57060113064D", "wuuvvwvuw") + loginResp.message
                                        + NativeCipher.applyKey("5606161319134C", "vuuvwvvuw") + loginResp.sceneId
                                        + NativeCipher.applyKey("560511330D0207163C18111A4C", "vwuvuvuwu") + loginResp.nextStep);

                                // If no helper exists, the still-empty response resolves as "{}"
                                // and the server's next step is not acted on.
                                hideLoading(loadingActivity);
                                if (getHelper() == null) {
                                    promise.resolve(response.toString());
                                    AdapterCore.getLogHandler().w("BiometricModule", "biometricsBindStart onSuccess get helper is null");
                                    return;
                                }
                                // The helper now owns the promise and resolves it through
                                // PromiseResolver after handling loginResp.
                                getHelper().nextStep(loadingActivity, loginResp, new PromiseResolver<>(promise));
                            }

                            @Override
                            public void onError(String resultCode, String message) {
                                // Fills the failure reply and drops the user's local key map. A
                                // JSONException from any put skips the unbind, but the promise is
                                // still resolved below.
                                hideLoading(loadingActivity);
                                AdapterCore.getLogHandler().d("BiometricModule",
                                        NativeCipher.applyKey("171E1A1B1303041F1406351C18125719183207051A044C", "uwuvvwvvw") + resultCode
                                                + NativeCipher.applyKey("571806104C", "wuuwvwwvv") + message);
                                try {
                                    response.put(NativeCipher.applyKey("05031615120404", "vvuvwwwvu"), false);
                                    response.put(NativeCipher.applyKey("13070519043A0411", "vuwvvwwvv"), message);
                                    response.put(NativeCipher.applyKey("1007071A0535181313", "uuuuwvwwv"), Integer.parseInt(resultCode));
                                    SignUtil.unBindBioKeyMap(userId);
                                } catch (JSONException ex) {
                                    AdapterCore.getLogHandler().w("BiometricModule", "" + Log.getStackTraceString(ex));
                                }
                                promise.resolve(response.toString());
                            }

                            @Override
                            public boolean intercept(String resultCode, String message, @Nullable ErrorCallback2 callback) {
                                return false;
                            }
                        });

                // Stops the bind branch here, so the success reply below is reached only when
                // status is false.
                return;
            } else {
                // Turning off is purely local. Loading is hidden and the user's key map removed
                // before the success reply is built.
                hideLoading(activity);
                SignUtil.unBindBioKeyMap(userId);
            }
            // A failure while building the reply or deleting the key is logged, and the response
            // is resolved with whatever fields were already put.
            try {
                response.put(NativeCipher.applyKey("04001514100606", "wuvwuuuvu"), true);
                response.put(NativeCipher.applyKey("10050419073B0612", "uwvvuvuuw"), NativeCipher.applyKey("2219171C1B12", "wwuuuvvvv"));
                promise.resolve(response.toString());

                // 解绑成功后，删除密钥
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Runs only on API level 23 (M) or newer, after the promise has been resolved.
                    CipherHelper cipherHelper = new CipherHelper();
                    cipherHelper.deleteKey();
                }
            } catch (Exception ex) {
                AdapterCore.getLogHandler().w("BiometricModule", "" + Log.getStackTraceString(ex));
                promise.resolve(response.toString());
            }
        } catch (JSONException ex) {
            AdapterCore.getLogHandler().w("BiometricModule", "" + Log.getStackTraceString(ex));
            hideLoading(activity);
            promise.resolve(response.toString());
        }
    }

    /**
     * Does nothing when the activity is null or does not implement LoadingHost. The call is posted
     * with runOnUiThread, so it can be made from any thread.
     */
    public void showLoading(final Activity activity) {
        // 显示加载框
        AdapterCore.getLogHandler().d("BiometricModule", "BiometricModule showLoading");
        if (activity instanceof LoadingHost) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((LoadingHost) activity).showLoading();
                }
            });
        }
    }

    /**
     * Mirrors showLoading and has the same null and LoadingHost rules, so it is a no-op for hosts
     * that never showed the overlay.
     */
    public void hideLoading(final Activity activity) {
        // 隐藏加载框
        AdapterCore.getLogHandler().d("BiometricModule", "BiometricModule hideLoading");
        if (activity instanceof LoadingHost) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((LoadingHost) activity).hideLoading();
                }
            });
        }
    }

    /**
     * Results arriving when no helper exists are logged and dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getHelper() == null) {
            AdapterCore.getLogHandler().w("BiometricModule", "onActivityResult getHelper is null");
            return;
        }

        getHelper().onActivityResult(requestCode, resultCode, data);
    }

    private void resultStatus(JSONObject object, Promise promise) {
        // When the cached verify equals this fixed value the device is treated as outside the
        // whitelist and REJECTED (-1) is sent with status false. Any other value falls through to
        // the local key check.
        if (TextUtils.equals(NativeCipher.applyKey("1016190612", "vwuuwuwvw"), verify)) {
            AdapterCore.getLogHandler().d("BiometricModule", "biometricsVerify success but device is not in whitelist");
            sendResultToRN(object, false, BiometricStatus.REJECTED, promise);
        } else {
            String currendId = ServiceLocator2.getInstance().getService(IUserManager.class).getUserId();
            Map<String, String> map = SignUtil.loadBioKeyMap(currendId);
            // status is true only when the user's stored key map exists and holds one specific
            // key. A null map gives false, and the reply uses type NONE (0).
            boolean result = map != null && map.containsKey(NativeCipher.applyKey("24253725051F031401133D130C", "vvvuwvuuu"));
            AdapterCore.getLogHandler().d("BiometricModule",
                    NativeCipher.applyKey("171F18181201051F15062012071E130E560500151410040657131814141B1057", "uvwuwuwvv")
                            + result
                            + NativeCipher.applyKey("571C100E3A17064A", "wwuwwvvwv")
                            + map);
            sendResultToRN(object, result, BiometricStatus.NONE, promise);
        }
    }

    /**
     * @param type {@link BiometricStatus}
     */
    private void sendResultToRN(JSONObject object, boolean status, int type, Promise promise) {
        // Reached with a null promise from background syncs, which end here without replying.
        if (promise == null) {
            AdapterCore.getLogHandler().d("BiometricModule", "empty promise");
            return;
        }

        // Lets callers pass null and still get a full reply object.
        if (object == null) {
            object = new JSONObject();
        }

        /*
        1.	指纹解锁、锁定与否
        2.	是否在白名单内
        3.	生物验证的类型
         */
        int lockStatus = BiometricChecker.checkStatus(AppProxy.getInstance().getContext()); //1
        // Recomputed on each reply from the current checker status, not from the cache. Only
        // AVAILABLE (1) gives true; REJECTED (-1) gives false.
        boolean whiteList = BiometricStatus.AVAILABLE == lockStatus; // 2
        // When the IBiometricModule service is registered it may remap the caller's type using
        // whiteList. Otherwise the type goes out unchanged.
        IBiometricModule biometricModule = ServiceLocator2.getInstance().getService(IBiometricModule.class);
        if (null != biometricModule) {
            type = biometricModule.getBiometricType(type, whiteList); // 3
        }

        // Starts as object, so if a put throws, the fields already set are still resolved.
        JSONObject keyValueObject = object;
        try {
            // JSONObject.put returns the same object, so keyValueObject and object stay one
            // instance.
            keyValueObject = object.put(NativeCipher.applyKey("101817151B12", "uvvwwwvuu"), status);
            keyValueObject.put(NativeCipher.applyKey("020E0712", "vwwwuwwwv"), type);
            keyValueObject.put(NativeCipher.applyKey("131B1405191B1A", "vuwwvwvww"), whiteList);
            AdapterCore.getLogHandler().d("BiometricModule", NativeCipher.applyKey("06131B12241004031B01221A24384F57", "uvuvvuwvw") + keyValueObject);
        } catch (Exception ex) {
            AdapterCore.getLogHandler().d("BiometricModule", NativeCipher.applyKey("04101912251005021B032118243955111203351C181B1201041E14240116020206563D24383B320E141006031E181B4D56", "wuwvwuvww") + ex);
        }
        // The promise is resolved even after a failed put, so JS always gets a reply on this path.
        promise.resolve(keyValueObject.toString());
    }
}
