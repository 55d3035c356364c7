/*
 * Exposes native Android operations to the React Native JavaScript side on top of
 * AppManagerModule: screen brightness, opening links, blocking screen capture, clearing data and
 * cache, location, device details and environment constants. Each method either settles its
 * Promise, usually with a JSON string built by Gson or org.json, or returns a value directly when
 * marked as a blocking synchronous method. Window changes are moved to the main thread with
 * ThreadUtils2.runOnMain or Activity.runOnUiThread, and cache clearing runs on
 * ThreadUtils2.executeDefault. setMaxBrightness saves the window's prior brightness in
 * BrightnessUtils and recoverBrightness reads it back, so they work as a pair. Many log texts and
 * JSON keys are produced at runtime by NativeCipher.applyKey from an encoded string and a key.
 */
package com.dalveren.bke.digitalbank.rn.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.JsonObject;
import com.dalveren.bke.digitalbank.container.base.NetEnvUtils;
import com.dalveren.bke.digitalbank.container.base.config.BizBaseConfig;
import com.dalveren.bke.digitalbank.rn.module.setting.LatitudeAndLongitudeModel;
import com.dalveren.bke.digitalbank.rn.util.AppModuleUtils;
import com.dalveren.bke.digitalbank.rn.util.BrightnessUtils;
import com.dalveren.bke.digitalbank.rn.util.CacheDataUtils;
import com.dalveren.bke.digitalbank.startopt.PreloadManager;
import com.dalveren.bke.lib.net.env.EnvConfig;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.LocationUtil;
import com.dalveren.react.sdk.bridge.modules.app.application.AppManagerModule;
import com.dalveren.react.sdk.bridge.modules.app.application.ApplicationData;
import com.dalveren.react.sdk.bridge.modules.app.application.IAppManagerModuleProvider;
import com.dalveren.react_lib.core.ActivityHelper;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApmConfig;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.EnvManager;
import com.dalveren.react_lib.core.LocationCallbacks;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.MarketUtils;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.SmsRetrieverManager;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.UidEncryptor;
import com.dalveren.react_lib.core.WindowSecurityHelper;

import id.co.zennevik.digitalbank.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * app native module
 */
public class AppModule extends AppManagerModule {

    /**
     * Log tag for the Logger4 calls, built once at class load by NativeCipher.applyKey.
     */
    private static final String TAG = NativeCipher.applyKey("3705063A1A12001912", "vuvwuvuuw");

    public AppModule(ReactApplicationContext context, ApplicationData applicationData, IAppManagerModuleProvider iAppManagerModuleProvider) {
        super(context, applicationData, iAppManagerModuleProvider);
    }

    /**
     * Runs synchronously on the JS thread and hands the boolean straight back to JavaScript, so
     * the value must be cheap to read. It comes from AppProxy.isNeedShowAdvice.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isEnablePhoneNumRuleCheck() {
        return AppProxy.getInstance().isNeedShowAdvice();
    }

    /**
     * Overridden only to publish the inherited check as a React method. All the work and the
     * Promise handling stay in AppManagerModule.
     */
    @Override
    @ReactMethod
    public void getJai1br3akOrR00ted(Promise promise) {

        super.getJai1br3akOrR00ted(promise);
    }

    @ReactMethod
    public void recoverBrightness(Promise promise) {
        // Window attributes must be changed on the main thread, so the whole body runs there, and
        // the Promise is resolved from that thread.
        ThreadUtils2.runOnMain(
            new Runnable() {
                @Override
                public void run() {
                    JsonObject result = new JsonObject();
                    try {

                        // If there is no top activity, the dereference on the next line throws.
                        // The Throwable handler then reports false instead of crashing the bridge.
                        Activity activity = AppManager.getInstance().getTopActivity();
                        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                        if (params != null) {
                            // Puts back the value that setMaxBrightness saved before it raised the
                            // window to full brightness.
                            params.screenBrightness = BrightnessUtils.getCurrentBrightness();
                            AdapterCore.getLogHandler().d("AppModule", "[recoverBrightness] currentBrightness is %s, activity is %s", params.screenBrightness, activity);
                            // The modified params only take effect once they are passed back
                            // through setAttributes.
                            activity.getWindow().setAttributes(params);
                            result.addProperty(NativeCipher.applyKey("1C0424001414100506", "uwwuwwuvu"),true);
                        } else {
                            result.addProperty(NativeCipher.applyKey("1F0626001516120605", "vuuuvuwuv"),false);
                        }
                    } catch (Throwable e) {
                        AdapterCore.getLogHandler().e("AppModule", NativeCipher.applyKey("2C0513151903100535051E111E021B1004042A57330E151005031E1819561F0555", "wwvvvuuww") + e);
                        result.addProperty(NativeCipher.applyKey("1F0525021415130506", "vvvwwvvvu"),false);
                    }
                    // This runs after both branches and after the catch, so the caller always
                    // receives a JSON object with a single boolean.
                    promise.resolve(GsonUtils.toJsonString(result));
                }
            }
        );
    }

    @ReactMethod
    public void setMaxBrightness(Promise promise) {
        // Same main-thread pattern and result shape as recoverBrightness.
        ThreadUtils2.runOnMain(
            new Runnable() {
                @Override
                public void run() {
                    JsonObject result = new JsonObject();
                    try {
                        Activity activity = AppManager.getInstance().getTopActivity();
                        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                        if (params != null) {
                        // The current value is saved only when the window is not already at 1.0.
                        // Without this check, a second call would overwrite the saved value with
                        // 1.0 and recovery would be lost. Example: the window is at 0.4, so 0.4 is
                        // saved and 1.0 is set. A repeat call sees 1.0 and keeps 0.4 saved. A
                        // window that follows the system setting reports -1, which is saved and
                        // later restored, giving control back to the system.
                        if (params.screenBrightness != 1.0f) {
                            BrightnessUtils.setCurrentBrightness(params.screenBrightness);
                            AdapterCore.getLogHandler().d("AppModule", "[setMaxBrightness] currentBrightness is %s, activity is %s", params.screenBrightness, activity);
                            params.screenBrightness = 1.0f;
                            activity.getWindow().setAttributes(params);
                        }
                            // Success is reported even when the brightness was already at maximum
                            // and nothing changed.
                            result.addProperty(NativeCipher.applyKey("1C0525001516130406", "uvvuvuvwu"),true);
                        } else {
                            result.addProperty(NativeCipher.applyKey("1C0624021415130405", "uuwwwvvwv"),false);
                        }
                    } catch (Throwable e) {
                        AdapterCore.getLogHandler().e("AppModule", NativeCipher.applyKey("2C0510023A170E34041E111D02191305052B57330D151206021F1919561C0557", "wvuvwvvvv") + e);
                        result.addProperty(NativeCipher.applyKey("1E0425021614100405", "wwvwuwuwv"),false);
                    }
                    promise.resolve(GsonUtils.toJsonString(result));
                }
            }
        );
    }

    /**
     * Opens the given link through an implicit Intent. Resolves true once an activity start call
     * returns, and false when it throws or when no usable activity is found.
     */
    @ReactMethod
    public void openExternalLink(String externalLink, Promise promise) {
        Logger4.d(NativeCipher.applyKey("19051018300D0210041814193A1C1B1D", "vuuvuuvuv"), NativeCipher.applyKey("02051A4C", "wwvvwuwwu") + externalLink);
        Intent intent = new Intent();
        // The action string is produced by NativeCipher. The link itself is parsed into the
        // Intent's data Uri.
        intent.setAction(NativeCipher.applyKey("17191104181E11581E1803101803591415031F181B58213E3021", "vwuvwwuvw"));
        intent.setData(Uri.parse(externalLink));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Prefers the bridge's current activity and falls back to AppManager's top activity when
        // React has none.
        Activity activity = null;
        if (getCurrentActivity() != null) {
            activity = getCurrentActivity();
        } else {
            activity = AppManager.getInstance().getTopActivity();
        }

        if (ActivityUtil.isActivityValid(activity)) {
            // MATCH_DEFAULT_ONLY limits the lookup to activities that accept CATEGORY_DEFAULT.
            // That is the category an implicit start adds.
            ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null) {
                try {
                    // When a handler resolves, it is started with request code 0.
                    activity.startActivityForResult(intent, 0);
                    promise.resolve(true);
                } catch (Exception e) {
                    Logger4.w(TAG, NativeCipher.applyKey("1A07101B320F0313041B1619391E191C5603071B4F", "uwuuwwwvv") + externalLink
                            + NativeCipher.applyKey("320F161207011E1A19571E064D", "wwuwwuwuw") + e);
                    promise.resolve(false);
                }
            } else {
                // When resolveActivity finds no handler, a plain start is still tried. Android
                // then usually throws ActivityNotFoundException, which lands in the catch and
                // resolves false.
                try {
                    activity.startActivity(intent);
                    promise.resolve(true);
                } catch (Exception e) {
                    Logger4.errorWithArgs(TAG, NativeCipher.applyKey("201914171B1055031A5507071A1410060455011F10551E1B01121B015B55300F161007011C181B551E06554D55500459551E1B01121B01571C06574F555206",
                            "uwuuwuuwu"), e, intent);
                    promise.resolve(false);
                }
            }
        } else {
            // Reached for a null or invalid activity. Nothing is launched and the caller gets
            // false.
            Logger4.warn(TAG, NativeCipher.applyKey("16161B181A035518051019300E0112071914193B1C181E57171216140206134F", "uwuvuwuwu") + activity);
            promise.resolve(false);
        }
    }

    /**
     * Applies the WindowSecurityHelper secure flag to the current activity's window on the UI
     * thread.
     */
    @ReactMethod
    public void banScreen(Promise promise) {
        final Activity activity = getCurrentActivity();
        Logger4.d(TAG, NativeCipher.applyKey("1517192614041213184D", "wvwuwvwvv") + activity);
        // A null or destroyed activity is skipped silently.
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WindowSecurityHelper.getInstance().addSecureFlag(activity.getWindow());
                }
            });
        }
        // Resolves true at once, before the posted task runs and even when the activity was
        // skipped. So true does not confirm that the flag was applied.
        promise.resolve(true);
    }

    /**
     * Mirror of banScreen that removes the flag through clearSecureFlag. It has the same immediate
     * true result and the same silent skip for a missing or destroyed activity.
     */
    @ReactMethod
    public void unbanScreen(Promise promise) {
        final Activity activity = getCurrentActivity();
        Logger4.d(TAG, NativeCipher.applyKey("02191514192415041212194D", "wwwuwwvvw") + activity);
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WindowSecurityHelper.getInstance().clearSecureFlag(activity.getWindow());
                }
            });
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void isFirstNotLogged(Promise promise) {
        // Resolves a JSON string holding one boolean from StorageProviderHelper, stored under a
        // key decoded by NativeCipher.
        JSONObject jsonObject = new JSONObject();
        boolean isFirstNotLogged = StorageProviderHelper.isFirstNotLogged();
        Logger4.d(TAG, NativeCipher.applyKey("27385516161B19561E06301C0704033B19033919121212134F", "uvuuwwuvw") + isFirstNotLogged);
        try {
            jsonObject.put(NativeCipher.applyKey("0501170310", "vuvwuvvvu"), isFirstNotLogged);
            promise.resolve(jsonObject.toString());
        } catch (Throwable throwable) {
            Logger4.e(TAG, NativeCipher.applyKey("14171B1A551E04331F050503381A033B1A1110131356300F141006031F18184F", "wvwvuwwuv"), throwable);
            // If the put fails, a short fixed string from NativeCipher is resolved instead of the
            // object, so callers receive a string in both cases.
            promise.resolve(NativeCipher.applyKey("0C0B", "wvvuuwuww"));
        }


    }

    /**
     * 清空所有app数据并重启app
     */
    @ReactMethod
    public void clearAllAppData() {
        // The order matters. Data is wiped first, then a fresh MainActivity is started, then this
        // process is killed so no in-memory state from before the wipe survives. No Promise is
        // taken because the process ends within this call.
        AdapterCore.getLogHandler().d("AppModule", "will clean app all data and restart app");
        ActivityHelper.clearAppData(AppProxy.getInstance().getApplication());
        Context context = AppProxy.getInstance().getApplication();
        //重启应用
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity. NEW_TASK is required
        // because an application context, not an activity, starts it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        //杀死原应用进程
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    /**
     * 开始修改密码
     */
    @ReactMethod
    public void startChangePassword(Promise promise) {
        // Opens a router page. It passes the current activity when one exists, and otherwise uses
        // openPageFromContext with the React application context. Each path decodes its own route
        // string.
        Logger4.d(TAG, NativeCipher.applyKey("0603140502361E141B121225160506011A0711", "uwuwvuvuu"));
        if (getCurrentActivity() != null) {
            AdapterCore.getRouterHandler().openPage(getCurrentActivity(), NativeCipher.applyKey("58030512075800071116021328050011", "wvvwuwuwu"));
        } else {
            AdapterCore.getRouterHandler().openPageFromContext(getReactApplicationContext(), NativeCipher.applyKey("5A020510045A0305131403132A060212", "uwvuvuvuw"));
        }
        // Resolves true as soon as the open request is made, not when the page actually appears.
        promise.resolve(true);

    }

    /**
     * javascript 代码 重启应用
     */
    @ReactMethod
    @Override
    public void restartApp() {
        // Unlike clearAllAppData, no activity is started before the process is killed.
        Logger4.d(TAG, NativeCipher.applyKey("04130401140701340506", "vvwuuuuuu"));
        //杀死原应用进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 只打印日志，不做其他处理
     * @param promise
     */
    @ReactMethod
    public void locationRefresh(Promise promise) {
        Logger4.d(TAG, NativeCipher.applyKey("19181617011F19192410110713061E", "uwuvuvvwv"));

    }

    /**
     * js 向原生发送请求获取经纬度消息
     *
     * @param promise
     */
    @ReactMethod
    public void getLocation(Promise promise){
        // Resolved asynchronously from LocationUtil's callback with a Gson-serialized
        // LatitudeAndLongitudeModel.
        AdapterCore.getLogHandler().d("AppModule", "getLocation ~ ");
        LocationUtil.getInstance().requestLocationForCallback(new LocationUtil.LocationResultCallback() {
            @Override
            public void result(Double latitude, Double longitude) {
                LatitudeAndLongitudeModel model =  new LatitudeAndLongitudeModel();
                // Both coordinates are required. If either is null, the model carries isSuccess
                // false and keeps the default coordinate values.
                if (latitude != null && longitude != null) {
                    model.latitude = latitude;
                    model.longitude = longitude;
                    model.isSuccess = true;
                } else {
                    model.isSuccess = false;
                }
                promise.resolve(GsonUtils.toJsonString(model));
            }

            @Override
            public void onError(LocationUtil.LocationErrorCode code) {
                // Errors go to LocationCallbacks.onError together with this callback object. This
                // method does not resolve the Promise on that path.
                LocationCallbacks.onError(this, code);
            }
        });
    }

    /**
     * 获取app 缓存大小
     * @param promise
     */
    @ReactMethod
    public void getAppCacheSize(Promise promise) {
        try {
            JsonObject result = new JsonObject();
            // The size is stored exactly as CacheDataUtils.getTotalCacheSize returns it.
            result.addProperty(NativeCipher.applyKey("1617161F12251E0C12", "uvuwwvwvw"), CacheDataUtils.getTotalCacheSize());
            promise.resolve(GsonUtils.toJsonString(result));
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("AppModule", NativeCipher.applyKey("2C1212013606053516141D12261E0C102B57320D141007021C1919571C0455", "wuwuwvuvw") + e);
            // On failure a short fixed string is resolved instead of a rejection, so JavaScript
            // has to check the shape of the result.
            promise.resolve(NativeCipher.applyKey("0D0A", "vwuvwuvuv"));
        }

    }

    /**
     * 清除app 缓存
     * @param promise
     */
    @ReactMethod
    public void clearAppCache(Promise promise) {
        // The clearing and size reading run off the calling thread through
        // ThreadUtils2.executeDefault. The Promise is resolved from that worker.
        ThreadUtils2.executeDefault(
            new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean isSuccess = CacheDataUtils.clearAppCache();
                        JsonObject result = new JsonObject();
                        result.addProperty(NativeCipher.applyKey("05031516100506", "vvvuuvuvu"), isSuccess);
                        // The size is read again after clearing, so JavaScript gets the remaining
                        // cache size along with the success flag.
                        result.addProperty(NativeCipher.applyKey("1416151D12241F0D10", "wwvuwwvwu"), CacheDataUtils.getTotalCacheSize());
                        promise.resolve(GsonUtils.toJsonString(result));
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().e("AppModule", NativeCipher.applyKey("2C161A1214073407053414151F102855320D141006031C1A1B571C0455", "wuvwuuuwu") + e);
                        // Unlike getAppCacheSize, the fallback string is passed through
                        // GsonUtils.toJsonString before it is resolved.
                        promise.resolve(GsonUtils.toJsonString(NativeCipher.applyKey("0C08", "wuvuuuwwv")));
                    }
                }
            }
        );
    }

    /**
     * 上报设备信息
     * @param promise
     */
    @ReactMethod
    public void reportDeviceInfo(String data, Promise promise){
        // Null or empty data resolves false without any report being made.
        if(TextUtils.isEmpty(data)){
            promise.resolve(false);
        }else{
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Reads one required string field. org.json's getString throws when the field is
                // missing, which lands in the catch and resolves false, as malformed JSON also
                // does.
                String eventName = jsonObject.getString(NativeCipher.applyKey("021712", "vvuuuuuuv"));
                // On the success path the Promise is wrapped by the React lifecycle and settled by
                // dfpReport, not here.
                AppModuleUtils.dfpReport(eventName, ReactApi.getInstance().getLifecycle().wrapPromise(promise));
            }catch (Exception e){
                AdapterCore.getLogHandler().e("AppModule", NativeCipher.applyKey("2E0712051805013210031C14103E1913192855300F161207011F1A1B551E0657", "uuwuwwuvu") + e);
                promise.resolve(false);
            }
        }
    }

    /**
     * 跳转应用商城
     * @param promise
     */
    @ReactMethod
    public void navigateToMarket(final Promise promise){
        // Resolves true once jumpToMarket returns, without reporting whether a store page actually
        // opened.
        MarketUtils.jumpToMarket(AppProxy.getInstance().getAppId());
        promise.resolve(true);
    }


    /**
     * js -> Android Native 接口
     * 判断 Android Native 的 文件路径是否存在
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isPathExist(String filePath) {
        boolean isExist;
        // A null or empty path short-circuits to false, so the router's pathExists is never called
        // with it.
        if(!TextUtils.isEmpty(filePath) && AdapterCore.getRouterHandler().pathExists(filePath)) {
            isExist = true;
        } else {
            isExist = false;
        }
        Logger4.d(TAG, NativeCipher.applyKey("1E062717011F300D1E0401", "wuwvuwuuw") + isExist);
        return isExist;
    }

    /**
     * js- sdk 暴露给js 获取机房的接口
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String machineRoom() {
        // Synchronously returns a ChannelConfig as JSON: a tracking domain chosen by environment,
        // and a machine room number limited to 1 through 4.
        EnvConfig envConfig = EnvManager.getInstance().getConfig();
        ChannelConfig channelConfig = new ChannelConfig();
        String encodedDomain;
        String domainKey;
        // Environment code 0 selects one encoded domain and key pair. Any other code selects the
        // second pair.
        if(AdapterCore.getAppEnvHandler().getEnvCode() == 0){
            encodedDomain = "1F010207054D585A1407185804131615141B1C5B1518581E135A";
            domainKey = "wuvwvwwuu";
        } else {
            encodedDomain = "1F030306044C585A17071A5A031602465B031603590512171514181C591419591F135A";
            domainKey = "wwwvwvwuv";
        }
        String dDomain = NativeCipher.applyKey(encodedDomain, domainKey);
        Logger4.i(TAG, NativeCipher.applyKey("34030705121B0237071A3E1A04034F565304", "wvuwwuvvw"), dDomain);
        // The decoded domain goes through NetEnvUtils.removePrefix before it is stored in the
        // config.
        channelConfig.trackingDrDomain = NetEnvUtils.removePrefix(dDomain);
        boolean isRangeCorrect;
        // A missing config and an out-of-range room both fall back to room 1. Example: room 3 is
        // kept, while 0 or 5 becomes 1.
        if (envConfig == null) {
            channelConfig.machineRoom = 1;
        } else {
            int machineRoom = envConfig.machineRoom;
            isRangeCorrect = machineRoom >= 1 && machineRoom <= 4;
            if (isRangeCorrect) {
                channelConfig.machineRoom = machineRoom;
            } else {
                channelConfig.machineRoom = 1;
            }
        }
        return GsonUtils.toJsonString(channelConfig);
    }

    /**
     * 获取app 签名：app hash
     * @param promise
     */
    @ReactMethod
    public void getAppHash(Promise promise) {
        // Resolves SmsRetrieverManager's sender id unchanged as the app hash.
        String appHash = SmsRetrieverManager.getInstance().getSenderId();
        Logger4.d(TAG, NativeCipher.applyKey("1210013405053F17051D4F", "uuuuuuwvv") + appHash);
        promise.resolve(appHash);
    }

    /**
     * 获取设备指纹
     * @param promise
     */
    @ReactMethod
    public void getDeviceFingerprint(Promise promise) {
        // Resolves the string that the security adapter handler provides, without changing it.
        String devFingerprint = AdapterCore.getSecurityAdapterHandler().getFingerprint();
        Logger4.d(TAG, NativeCipher.applyKey("1112013110031E1613301E1B12100707071F18034F", "vwuuuuwuv") + devFingerprint);
        promise.resolve(devFingerprint);
    }

    @NullnessQualifier
    @Override
    public Map<String, Object> getConstants() {
        // Extends the inherited constants map in place. The cast requires the superclass to return
        // a HashMap; any other Map type throws ClassCastException here.
        final HashMap<String, Object> constants = (HashMap<String, Object>) super.getConstants();
        Logger4.d(TAG, NativeCipher.applyKey("1210013619190501141B010655170706301B031C071A181A131B01551C0655", "uuuuvwvuu") + AdapterCore.getAppEnvHandler().getEnvName());
        constants.put(NativeCipher.applyKey("1406053218001F07191B1B101902", "uvuwvvvuv"), AdapterCore.getAppEnvHandler().getEnvName());
        // The channel value is built from the channel, a separator character, the environment type
        // and a closing character. Each character is decoded by NativeCipher.
        constants.put(NativeCipher.applyKey("14161B1D360606201004041C1919", "vwuvwvvvu"), AppProxy.getInstance().getChannel() + NativeCipher.applyKey("5E", "vwwuvuwvw") + AppProxy.getInstance().getEnvType() + NativeCipher.applyKey("5F", "vuvvuvvuw"));
        // The newest installed version of the main bundle, as ReactUpdateManager reports it.
        constants.put(NativeCipher.applyKey("041B211007051E1918", "vuwuuvwvv"), ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE));
        constants.put(NativeCipher.applyKey("1406063B161810", "uvvuwuuuv"), AppProxy.getInstance().getAppName());
        // Two feature flags are grouped in a nested WritableMap, which is stored under its own
        // key.
        WritableMap apm = new WritableNativeMap();
        apm.putBoolean(NativeCipher.applyKey("1812170528071B280710181210052A18181B1C02190728101B1617191312", "uvvuwuuwu"), ApmConfig.getInstance().isRnRenderMonitorEnabled());
        apm.putBoolean(NativeCipher.applyKey("1C052A1414181C1F1812290718", "uvuvuvwvv"), UidEncryptor.isEnabled());
        constants.put(NativeCipher.applyKey("0719361A18131C10", "uwuuvuuwu"), apm);
        // React Native reads these constants when it sets up the module, so later changes to these
        // flags are not reflected in what JavaScript already holds.
        constants.put(NativeCipher.applyKey("1E1A1813261612132604101919171330181714191012", "vuuvvwuvv"), PreloadManager.getHomePagePreloadingEnabled());
        constants.put(NativeCipher.applyKey("03181C01120406141A241900031204250719021916181B331B14141A1311", "vvuwwvuuv"), BizBaseConfig.isEnableSuperRouter());
        return constants;
    }
}
