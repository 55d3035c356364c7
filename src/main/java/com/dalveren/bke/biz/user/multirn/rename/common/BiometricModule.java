/*
 * A React Native bridge module that tells JavaScript whether biometric login can be used, turns it
 * on or off for the current user, and runs a native biometric prompt whose success yields a signed
 * payload. getBiometricStatus combines the device check from BiometricChecker with a server value
 * cached in the verify field. syncStatus fetches that value and stamps lastSyncSuccessTime;
 * resultStatus then looks for a locally stored key, and sendResultToRN resolves the promise with a
 * JSON string. changeBiometricStatus either starts server binding and hands the response to
 * BiometricHelper, or unbinds locally. verifyBiometric signs the user id plus a timestamp with the
 * stored key after a successful scan.
 */
package com.dalveren.bke.biz.user.multirn.rename.common;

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
import com.dalveren.bke.biz.user.multirn.rename.R;
import com.dalveren.bke.biz.user.rn.module.biometric.BioData;
import com.dalveren.bke.biz.user.rn.module.biometric.BioSuccessData;
import com.dalveren.bke.biz.user.rn.module.biometric.BiometricHelper;
import com.dalveren.bke.biz.user.rn.module.biometric.IBiometricModule;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.util.GsonUtil;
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
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.CipherHelper;
import com.dalveren.react_lib.core.BiometricCallback;
import com.dalveren.react_lib.core.SignUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the activity-result base class so that activity results reach the BiometricHelper built
 * in initHelper. The fields verify and lastSyncSuccessTime are instance state shared by
 * getBiometricStatus and the asynchronous sync callbacks.
 */
@ReactModule(name = "GABiometricService")
public class BiometricModule extends ReactBaseActivityResultModule<BiometricHelper> {
    private static final String TAG = NativeCipher.applyKey("341E1A181201071E153B1811001B10", "vwuuwuuwv");

    /**
     * Last server verify value, kept as a string. Empty means no sync has succeeded yet, and
     * getBiometricStatus then waits for a sync before answering. resultStatus compares it against
     * one fixed value to decide whether the device is listed.
     */
    private String verify = "";

    /**
     * Wall-clock milliseconds of the last successful sync, 0 until then; getBiometricStatus
     * compares it with TIME_INTERNAL to decide on a background refresh.
     */
    private long lastSyncSuccessTime = 0;

    //同步间隔5分钟
    private static final int TIME_INTERNAL = 5 * 60 * 1000;
    public BiometricModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Serializes the BioData, or its BioSuccessData subclass, with Gson and resolves with that
     * JSON string. A null promise is only logged, so no caller gets an answer.
     */
    private void resolveInner(Promise promise, BioData biodata) {
        if (promise != null) {
            String res = GsonUtil.GSON.toJson(biodata);
            AdapterCore.getLogHandler().d("BiometricModule", "verifyBiometric res %s", res);
            promise.resolve(res);
        } else {
            AdapterCore.getLogHandler().e("BiometricModule", "promise null");
        }
    }

    /**
     * 根据生物指纹可用和白名单结果返回对应值
     */
    private void resultStatus(JSONObject result, Promise reactPromise) {

        // A match against this fixed value means the server does not list the device, so the
        // status goes out as false with STATUS_ERROR as the reason type.
        if (TextUtils.equals(NativeCipher.applyKey("1317190412", "uvuwwuvuw"), verify)) {
            //白名单中无此设备
            AdapterCore.getLogHandler().d("BiometricModule", "biometricsVerify success but device is not in whitelist");
            sendResultToRN(result, false, BiometricStatus.STATUS_ERROR, reactPromise);
        } else {
            // A listed device still needs a bio key stored for the current user. The status is
            // true only when the loaded map exists and contains the expected entry; a null map
            // gives false.
            boolean isInWhiteList;
            //白名单中有此设备，还需要查询本地密钥是否存在
            Map<String, String> map = SignUtil.loadBioKeyMap(ServiceLocator2.getInstance().get(IUserManager.class).getUserId());
            if (map != null && map.containsKey(NativeCipher.applyKey("25243626041E011401123C120F", "wwwvvwwuu"))) {
                isInWhiteList = true;
            } else {
                isInWhiteList = false;
            }
            AdapterCore.getLogHandler().d("BiometricModule", NativeCipher.applyKey("141C19181003051F15052313071C110E560503161510060457131817171A1055", "vuvuuwwvv") + isInWhiteList + NativeCipher.applyKey("571C100C3A17054A", "wwuuwvuwv") + map);
            // STATUS_NONE is passed as the reason type whether or not the key was found; only the
            // boolean differs.
            sendResultToRN(result, isInWhiteList, BiometricStatus.STATUS_NONE, reactPromise);
        }
    }

    /**
     * 发送数据给RN
     * @param resultStatus 是否可用
     * @param resultType 各种不可用的错误状态
     */
    private void sendResultToRN(JSONObject result, boolean resultStatus, int resultType, Promise reactPromise) {
        // With no promise there is nobody to answer, so it returns before the device check and the
        // JSON work.
        if (reactPromise == null) {
            AdapterCore.getLogHandler().d("BiometricModule", "empty promise");
            return;
        }
        // Callers such as the error path of the background sync pass a null result, so a fresh
        // object lets the same code run.
        if (result == null) {
            result = new JSONObject();
        }
        // The device check runs again on every call, so the device flag reflects the current
        // hardware and enrolment state separately from resultStatus.
        int biometricStatus = BiometricChecker.check(AppProxy.getInstance().getContext());

        boolean biometricsEnable = (BiometricStatus.STATUS_USABLE == biometricStatus);

        //不可用时，需要区分生物与指纹，需要业务自己拓展
        IBiometricModule biometricModule = ServiceLocator2.getInstance().get(IBiometricModule.class);
        // If an IBiometricModule is registered, it may replace the reason type based on the device
        // result; otherwise the caller's resultType is sent unchanged.
        int usableType = resultType;
        if (null != biometricModule) {
            usableType = biometricModule.getBiometricType(resultType, biometricsEnable);
        }

        // Three fields are written: the status flag, the reason type and the device flag. A
        // failure is only logged, and the promise still resolves with whatever was put before it.
        try {
            result.put(NativeCipher.applyKey("121817141912", "wvvvuwuuw"), resultStatus);
            result.put(NativeCipher.applyKey("030E0610", "wwvuwvwwv"), usableType);
            result.put(NativeCipher.applyKey("101B1604181B19", "uuuvwwuwv"), biometricsEnable);
            AdapterCore.getLogHandler().d("BiometricModule", NativeCipher.applyKey("04131911251005001903221827394F56", "wvwuwuvuu") + result);
        } catch (Exception exception) {
            AdapterCore.getLogHandler().d("BiometricModule", NativeCipher.applyKey("06101811271205021B012119273B57111203371C19181003041E14260117010004563D243A3B330D161206031E1A1B4C55", "uuvuuwvww") + exception);
        }
        reactPromise.resolve(result.toString());
    }

    /**
     * Background refresh: with a null result and promise, onSuccess only updates the cache, and
     * the calls to sendResultToRN on the failure paths stop at its null-promise check.
     */
    private void syncStatus() {
        syncStatus(null, null);
    }
    /**
     * Expects JSON params holding one boolean flag. True starts server binding through
     * CommonUserBiz; false unbinds the local key map and resolves success at once. Malformed JSON
     * or a missing flag lands in the outer catch, which hides loading and resolves an empty
     * object. Every path calls hideLoading after the showLoading below.
     */
    @ReactMethod
    public void changeBiometricStatus(String params, final Promise reactPromise) {
        AdapterCore.getLogHandler().d("BiometricModule", NativeCipher.applyKey("141E16191112371C1A1A1303051F142601140303044D", "wvwwvwuuu") + params);
        // Falls back to the top activity from AppManager when the bridge has no current activity;
        // the loading helpers ignore activities that are not BaseActivity.
        final Activity activity;
        if (getCurrentActivity() == null) {
            activity = AppManager.getInstance().getTopActivity();
        } else {
            activity = getCurrentActivity();
        }
        showLoading(activity);

        final JSONObject result = new JSONObject();

        // The user id is read once here, so the asynchronous onError unbinds the same user that
        // started the bind.
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        String userId = iUserManager.getUserId();

        try {
            JSONObject jsonObject = new JSONObject(params);
            boolean open = jsonObject.getBoolean(NativeCipher.applyKey("101916141A10", "uwwvvuvuw"));
            if (open) {
                CommonUserBiz.stepBiometricsBind(
                        NativeCipher.applyKey("3634223F2134223328233823353F3C32", "wwvvwuvvw"),
                        NativeCipher.applyKey("3732", "uwvuwvvvv"),
                        "",
                        NativeCipher.applyKey("233A22353D283F33", "wuwvuwvwu")).subscribe(new BaseRespV2Observer<LoginResponse>() {
                    @Override
                    public boolean intercept(String code, String message, @Nullable ErrorCallback2 callback) {
                        return false;
                    }

                    @Override
                    public void onSuccess(LoginResponse response) {
                        AdapterCore.getLogHandler().d("BiometricModule", NativeCipher.applyKey("171C18181301051C1406371E1B1255181B240016141013111211570107161B3F114D", "uuwuvuwuw") + response.status + NativeCipher.applyKey("55040110064F", "uwuuvuwuu") + response.message + NativeCipher.applyKey("550616131B124F", "uuuvuwuuw") +  response.data + NativeCipher.applyKey("560712300F0207163F1813194F", "vuvuwvuwv") + response.token);
                        hideLoading(activity);
                        // Without a helper the binding step cannot continue, so the still-empty
                        // result object is resolved.
                        if (getHelper() == null) {
                            reactPromise.resolve(result.toString());
                            AdapterCore.getLogHandler().w("BiometricModule", "biometricsBindStart onSuccess get helper is null");
                            return;
                        }
                        getHelper().nextStep(activity, response, new PromiseResolver<>(reactPromise));
                    }

                    @Override
                    public void onError(String code, String msg) {
                        hideLoading(activity);
                        AdapterCore.getLogHandler().d("BiometricModule", NativeCipher.applyKey("151C191A1203041C1604371F191357191B30050719054D", "wuvwwwvuu") + code + NativeCipher.applyKey("561A04114F", "vwwvuvwvu") + msg);
                        // On bind failure the local key map is unbound, as in the disable path,
                        // before the error fields are added. A non-numeric code throws
                        // NumberFormatException, so the code field is left out while the first two
                        // fields remain.
                        SignUtil.unBindBioKeyMap(userId);
                        try {
                            result.put(NativeCipher.applyKey("05001514120504", "vuvwwvwwv"), false);
                            result.put(NativeCipher.applyKey("1307071907380612", "vuuvuuuuu"), msg);
                            result.put(NativeCipher.applyKey("1004071904361A1212", "uvuvvuuvw"),  Integer.parseInt(code));
                        } catch (JSONException | NumberFormatException e) {
                            AdapterCore.getLogHandler().w("BiometricModule", Log.getStackTraceString(e));
                        }
                        reactPromise.resolve(result.toString());
                    }
                });

            } else {
                hideLoading(activity);
                //关闭时解除本地绑定
                SignUtil.unBindBioKeyMap(userId);
                try {
                    result.put(NativeCipher.applyKey("04001415130406", "wuwvvwuwu"), true);
                    result.put(NativeCipher.applyKey("1005041A053B0410", "uwvuwvwww"), NativeCipher.applyKey("2319171F1B13", "vwuvuwuwv"));
                    reactPromise.resolve(result.toString());
                    // Key deletion through CipherHelper runs only on API 23 (M) and above, and
                    // only after the promise has already been resolved.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        new CipherHelper().deleteKey();
                    }
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w("BiometricModule", Log.getStackTraceString(e));
                    reactPromise.resolve(result.toString());
                }
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w("BiometricModule", Log.getStackTraceString(e));
            hideLoading(activity);
            reactPromise.resolve(result.toString());
        }
    }

    /**
     * Answers false with STATUS_UNAVAILABLE when isShowWelcome is false or the device check
     * reports STATUS_UNAVAILABLE. Otherwise the first call, with verify still empty, waits for a
     * server sync. Later calls answer at once from the cached value, and a cache older than
     * TIME_INTERNAL starts a background sync whose result only serves the next call.
     */
    @ReactMethod
    public void getBiometricStatus(Promise promise) {
        AdapterCore.getLogHandler().d("BiometricModule", "getBiometricStatus");
        JSONObject result = new JSONObject();

        boolean isEnvReady =
                AppProxy.getInstance().isShowWelcome()
                        && BiometricStatus.STATUS_UNAVAILABLE != BiometricChecker.check(AppProxy.getInstance().getContext());
        //返回生物指纹是否可用
        if (!isEnvReady) {
            AdapterCore.getLogHandler().d("BiometricModule", NativeCipher.applyKey("151F191B1203041C15042013041E110F550502151513040456170303561517193603011E1218021F14160210561E0556", "wvvvwwvuv") + isEnvReady);

            sendResultToRN(result, false, BiometricStatus.STATUS_UNAVAILABLE, promise);
        } else {
            // verify is set only in a successful sync, so a failed first sync leaves it empty and
            // the next call syncs again.
            if (TextUtils.isEmpty(verify)) {
                //第一次同步状态
                syncStatus(result, promise);
            } else {
                AdapterCore.getLogHandler().d("BiometricModule", NativeCipher.applyKey("12130355051306001A012503140303064F", "uvwuwvuuv") + verify);
                //已经同步过，返回缓存状态
                resultStatus(result, promise);
                //内容保持时间超过同步间隔，及时更新数据
                if (System.currentTimeMillis() - lastSyncSuccessTime > TIME_INTERNAL) {
                    // TIME_INTERNAL is 5*60*1000 = 300000 ms, and the test is strictly greater.
                    // Example: a sync at t and a call at t plus 6 minutes answers with the value
                    // from t, then refreshes.
                    syncStatus();
                }
            }
        }
    }

    /**
     * 关闭Loading动画
     */
    public void hideLoading(final Activity activity) {
        // Posts to the UI thread because its callers include network callbacks; the same applies
        // to showLoading.
        AdapterCore.getLogHandler().d("BiometricModule", "BiometricModule hideLoading");
        if (activity instanceof BaseActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) activity).hideLoading();
                }
            });
        }
    }

    /**
     * Forwards activity results to the helper; results that arrive before a helper exists are
     * dropped with a warning.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getHelper() == null) {
            AdapterCore.getLogHandler().w("BiometricModule", "onActivityResult getHelper is null");
            return;
        }
        getHelper().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Intents delivered to the host are not used by this module.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * 展示Loading
     */
    public void showLoading(final Activity activity) {
        AdapterCore.getLogHandler().d("BiometricModule", "BiometricModule showLoading");
        if (activity instanceof BaseActivity) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ((BaseActivity)activity).showLoading();
                }
            });
        }
    }
    /**
     * 请求native生物特征校验
     */
    @ReactMethod
    public void verifyBiometric(String params, final Promise promise) {
        // The params are only logged. Both the device check must report STATUS_USABLE and the
        // activity must be active; otherwise it resolves false with an empty message and no prompt
        // is shown.
        AdapterCore.getLogHandler().d("BiometricModule", "verifyBiometric %s",params);

        final Activity activity = getCurrentActivity();

        int fingerStatus = BiometricChecker.check(AppProxy.getInstance().getContext());

        //生物指纹不可用
        if (BiometricStatus.STATUS_USABLE != fingerStatus) {
            AdapterCore.getLogHandler().d("BiometricModule", "fingerStatus not usable %d", fingerStatus);
            resolveInner(promise, new BioData(false, ""));
            return;
        }

        //activity不活跃
        if (!ActivityUtil.isActive(activity)) {
            AdapterCore.getLogHandler().d("BiometricModule", "activity not active, ignore~");
            resolveInner(promise, new BioData(false, ""));
            return;
        }

        // Each outcome callback resolves the promise through resolveInner, except onFailed, which
        // only logs, so the promise stays pending until another callback fires.
        final BiometricChecker.Builder builder = new BiometricChecker.Builder(activity)
                .setCallback(new BiometricCallback() {
                    @Override
                    public void onSucceeded() {
                        AdapterCore.getLogHandler().d("BiometricModule", "FingerManager::onSucceeded ");

                        // The request id is the TrueTimeControl time formatted by AppIdCodec. The
                        // signed text is the user id, one fixed separator, then the request id,
                        // and the JS side receives the request id, user id and signature.
                        String requestId = AppIdCodec.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
                        String userId = ServiceLocator2.getInstance().get(IUserManager.class).getUserId();

                        StringBuilder sb = new StringBuilder();
                        sb.append(userId);
                        sb.append(NativeCipher.applyKey("29", "vuvuuvwwu"));
                        sb.append(requestId);

                        String sign = SignUtil.signWithBioKey(userId, sb.toString());
                        // An empty signature, for example when no bio key is stored for the user,
                        // resolves as a plain failure.
                        if (!TextUtils.isEmpty(sign)) {
                            resolveInner(promise, new BioSuccessData(true, "", requestId, userId, sign));
                        } else {
                            resolveInner(promise, new BioData(false, ""));
                        }
                    }

                    @Override
                    public void onFailed() {
                        AdapterCore.getLogHandler().d("BiometricModule", "FingerManager::onFailed");
                    }

                    @Override
                    public void onHwUnavailable() {
                        AdapterCore.getLogHandler().d("BiometricModule", "FingerManager::onHwUnavailable");
                        // Unavailable hardware and missing enrolment both reuse onCancel, so JS
                        // receives the same incorrect-touch message for all three.
                        onCancel();
                    }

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
                    public void onLock() {
                        AdapterCore.getLogHandler().d("BiometricModule", "FingerManager::onLock");
                        resolveInner(promise, new BioData(false, activity.getResources().getString(R.string.bke_biometric_lock)));
                    }

                    @Override
                    public void onDataChange() {
                        AdapterCore.getLogHandler().d("BiometricModule", "FingerManager::onDataChange");
                        // A change to the enrolled biometric data is handled as a success and
                        // signs with the stored key.
                        onSucceeded();
                    }

                    @Override
                    public void log(String eventName) {
                        AdapterCore.getLogHandler().d("BiometricModule", "log %s", eventName);
                        AdapterCore.getTrackingHandler().track(eventName);
                    }
                })
                .setThemeColor(activity.getResources().getColor(R.color.bke_orange));
        // Starts the prompt; results arrive only through the callbacks above.
        builder.start();
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return NativeCipher.applyKey("3034371E191A1003051E16261204011C1412", "wuuwvwuww");
    }

    /**
     * Called by the base class to build the helper; other methods still check getHelper() for
     * null.
     */
    @Override
    public BiometricHelper initHelper(IReactHost host) {
        return new BiometricHelper(host);
    }

    /**
     * 同步生物指纹状态，且当 promise,result都不为空的时候，返回结果到RN
     */
    private void syncStatus(final JSONObject result, final Promise promise) {
        // On a null success body it reports STATUS_UNAVAILABLE. On a real body it updates verify
        // and the sync time, and answers through resultStatus only when both result and promise
        // are given. On error it calls super, then reports unavailable and leaves the cached
        // verify as it was.
        CommonUserBiz.obtainBiometricsParams()
                .subscribe(new BaseRespV2Observer<VerifyResult>() {
                    @Override
                    public boolean intercept(String code, String message, @Nullable ErrorCallback2 callback) {
                        return false;
                    }

                    @Override
                    public void onSuccess(VerifyResult biometricsResp) {
                        if (null == biometricsResp) {
                            AdapterCore.getLogHandler().d("BiometricModule", "biometricsVerify success but biometricsResp is null");
                            sendResultToRN(result, false, BiometricStatus.STATUS_UNAVAILABLE, promise);
                            return;
                        }

                        AdapterCore.getLogHandler().d("BiometricModule", NativeCipher.applyKey("06120155071006001A012401140100064F", "uwuuuuuuv") + biometricsResp.verify);

                        // Time and value are stored before the answer goes out, so a
                        // getBiometricStatus call that follows sees the fresh cache.
                        lastSyncSuccessTime = System.currentTimeMillis();
                        verify = String.valueOf(biometricsResp.verify);

                        if (null != result && null != promise) {
                            resultStatus(result, promise);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        AdapterCore.getLogHandler().d("BiometricModule", NativeCipher.applyKey("181832070518074C", "wvwuwwuvu") + code + NativeCipher.applyKey("551805114D", "uuvvwvwvw") + msg);
                        sendResultToRN(result, false, BiometricStatus.STATUS_UNAVAILABLE, promise);
                    }
                });
    }

    /**
     * Values range from -2 to 1. Device checks are compared against STATUS_USABLE and
     * STATUS_UNAVAILABLE, while STATUS_ERROR and STATUS_NONE are only sent to JS as reason types.
     */
    public interface BiometricStatus {
        /**
         * 生物特征不可用，设备暂不支持
         */
        int STATUS_UNAVAILABLE = -2;
        /**
         * 生物特征权限获取出错，引导用户打开权限功能
         */
        int STATUS_ERROR = -1;
        /**
         * 没有录入生物特征
         */
        int STATUS_NONE = 0;
        /**
         *用户录入了生物特征，可以使用
         */
        int STATUS_USABLE = 1;
    }
}
