/*
 * Bridges app-level native services to React Native JavaScript: startup constants, device and
 * environment lookups, opening external targets, cache and data clearing, screen brightness,
 * screenshot blocking and location. Async methods answer through a Promise, usually with a JSON
 * string built by Gson or org.json. Methods marked blocking-synchronous return their value
 * directly to JS. getConstants nests a config map into the constants, and addTurboModuleConfig
 * fills that map, using calculateRatio to sample per-module rollout ratios. setMaxBrightness and
 * recoverBrightness share the brightness saved in BrightnessUtils, so recoverBrightness restores
 * whatever setMaxBrightness last stored there.
 */
package com.dalveren.bke.digitalbank.rn.module.rename;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.JsonObject;
import com.dalveren.bke.digitalbank.container.base.NetEnvUtils;
import com.dalveren.bke.digitalbank.container.base.config.BizBaseConfig;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.rn.module.ChannelConfig;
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
import com.dalveren.react.sdk.bridge.modules.app.application.ApplicationData;
import com.dalveren.react.sdk.bridge.modules.app.application.IAppManagerModuleProvider;
import com.dalveren.react.sdk.bridge.modules.app.application.rename.AppManagerModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.MarketUtils;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.ApmConfig;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.UidEncryptor;
import com.dalveren.react_lib.core.CallbackDefaults;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.WindowFlagHelper;
import com.dalveren.react_lib.core.ActivityHelper;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.EnvManager;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.SmsRetrieverManager;

import id.co.zennevik.digitalbank.main.MainActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Extends AppManagerModule with banking-specific bridge methods and adds entries to the constants
 * the base class builds; the overridden bridge methods either replace or simply delegate to the
 * inherited ones.
 */
public class AppModule extends AppManagerModule {
    /**
     * Log tag for most Logger4 calls here; several methods instead log through AdapterCore's log
     * handler with the literal "AppModule" tag, or use their own tag.
     */
    private static final String TAG = NativeCipher.applyKey("3605063A1912031910", "wuvwvvvuu");

    public AppModule(ReactApplicationContext reactContext, ApplicationData applicationData, IAppManagerModuleProvider provider) {
        super(reactContext, applicationData, provider);
    }

    @Override
    @NullnessQualifier
    public Map<String, Object> getConstants() {
        // Starts from the base class's constants and adds to them; the cast assumes the base
        // returns a HashMap, and any other Map type would throw ClassCastException here.
        HashMap<String, Object> constants = (HashMap<String, Object>) super.getConstants();
        Logger4.d(TAG, NativeCipher.applyKey("11100235181904031418010556160707321B001C0419191A121901561C0556", "vuvvwwwwu") + AdapterCore.getAppEnvHandler().getCurrentEnvSuffix());
        constants.put(NativeCipher.applyKey("160505321B011F05191918101901", "wuuwuwvwv"), AdapterCore.getAppEnvHandler().getCurrentEnvSuffix());
        // One value is built by concatenating the channel and the environment type between two
        // short applyKey strings.
        constants.put(NativeCipher.applyKey("17161B1E360607211207041C1A19", "uwuuwvwww"),
                      AppProxy.getInstance().getChannel() + NativeCipher.applyKey("5F", "wwwuuuuuv") + AppProxy.getInstance().getEnvType() + NativeCipher.applyKey("5E", "wvwuuuwwv"));
        // Reports the newest dotted version of the main React bundle as known to
        // ReactUpdateManager.
        constants.put(NativeCipher.applyKey("041B201205051C1A18", "vuvwwvuuv"), ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE));
        constants.put(NativeCipher.applyKey("1706063B141B10", "vvvuuvuuu"), AppProxy.getInstance().getAppName());
        // Holds boolean feature flags that are exposed to JS as a single nested constant.
        WritableMap configMap = new WritableNativeMap();
        configMap.putBoolean(NativeCipher.applyKey("1A1217072A071B2A0712181212072A181A1B1E0219052A101B14171B1312", "wvvwuuuuu"),
                             ApmConfig.getInstance().isRnRenderMonitorEnabled());
        configMap.putBoolean(NativeCipher.applyKey("1E04291417181D1C1910280418", "wwvvvvvuw"), UidEncryptor.isEnabled());
        constants.put(NativeCipher.applyKey("071B361919111F10", "uuuvwwvwv"), configMap);
        constants.put(NativeCipher.applyKey("1E191B13261610122504131A191713321914141A1312", "vvvvvwwwu"), PreloadManager.getHomePagePreloadingEnabled());
        constants.put(NativeCipher.applyKey("03181C03120404161A2419000112042705190219161A1B331916141A1311", "vvuuwvwwv"), BizBaseConfig.isEnableSuperRouter());

        // Runs after configMap has already been put into constants; HashMap keeps the reference,
        // so the turbo-module entries added here are still in the object that constants holds.
        addTurboModuleConfig(configMap);

        return constants;
    }



    @ReactMethod
    public void getDeviceFingerprint(Promise promise) {
        // The security adapter's fingerprint is resolved without checks, so an empty or null
        // result reaches JS unchanged.
        String deviceFingerprintId = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint();
        Logger4.d(TAG, NativeCipher.applyKey("1013013312001C1512311F1B10120405041E19024F", "wvuwwvuvw") + deviceFingerprintId);
        promise.resolve(deviceFingerprintId);
    }

    @Override
    @ReactMethod
    public void restartApp() {
        Logger4.d(TAG, NativeCipher.applyKey("05130603160502370607", "wvuwwwvvv"));
        // This override starts no activity before killing its own pid, so the app simply ends and
        // nothing after this line runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @ReactMethod
    public void locationRefresh(Promise promise) {
        Logger4.d(TAG, NativeCipher.applyKey("19191614031F19192710100710041E", "uvuuwvvwu"));
    }

    @ReactMethod
    public void getAppHash(Promise promise) {
        // The hash is SmsRetrieverManager's env value, resolved unchanged.
        String hashKey = SmsRetrieverManager.getInstance().getEnvValue();
        Logger4.d(TAG, NativeCipher.applyKey("1213033706063E16051D4C", "uvwvvvvwv") + hashKey);
        promise.resolve(hashKey);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isEnablePhoneNumRuleCheck() {
        // Blocking synchronous call: JS receives the boolean directly, taken from AppProxy's
        // isNeedShowAdvice flag.
        return AppProxy.getInstance().isNeedShowAdvice();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isPathExist(String path) {
        // Empty or null paths short-circuit to false, so the router's isSupported is never asked
        // about them.
        boolean exist = !TextUtils.isEmpty(path) && AdapterCore.getRouter().isSupported(path);
        Logger4.d(TAG, NativeCipher.applyKey("1C042716031E330F1F0603", "uwwwwvvwv") + exist);
        return exist;
    }

    /**
     * Returns a ChannelConfig serialized by Gson that carries a tracking domain and a machine room
     * number.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String machineRoom() {
        EnvConfig config = EnvManager.getInstance().getConfig();
        ChannelConfig jsonObject = new ChannelConfig();
        String string1;
        String key;
        // Env type 0 selects the first applyKey input and key; every other env type selects the
        // second.
        if (AdapterCore.getAppEnvHandler().getEnvType() == 0) {
            string1 = "1F030107044F595917071A5B0412141417181C591618591C1259";
            key = "wwuwwuvvv";
        } else {
            string1 = "1E030207054F595817061A5B0217014759031703580413141416181D591518581C1258";
            key = "vwvwvuvwv";
        }
        String trackingDomain = NativeCipher.applyKey(string1, key);
        Logger4.i(TAG, NativeCipher.applyKey("36020705101B023706183F1A04014F565305", "uwuwuuvvv"), trackingDomain);
        // The domain goes through NetEnvUtils.removePrefix before it is stored as
        // trackingDrDomain.
        String ganDr = NetEnvUtils.removePrefix(trackingDomain);
        jsonObject.trackingDrDomain = ganDr;
        // Without an EnvConfig the room defaults to 1; the tracking domain has already been filled
        // in either way.
        if (config == null) {
            jsonObject.machineRoom = 1;
            return GsonUtils.toJsonString(jsonObject);
        }
        // 机房只接受 1~4，其余按 1 处理
        if (config.machineRoom < 1 || config.machineRoom > 4) {
            // For example, a configured room of 0 or 5 becomes 1, while 3 is kept as 3.
            jsonObject.machineRoom = 1;
        } else {
            jsonObject.machineRoom = config.machineRoom;
        }
        return GsonUtils.toJsonString(jsonObject);
    }

    /**
     * 跳转应用市场
     */
    @ReactMethod
    public void navigateToMarket(Promise promise) {
        // Resolves true as soon as the market jump has been issued; whether a store actually
        // opened is not reported.
        MarketUtils.jumpToMarket(AppProxy.getInstance().getAppId());
        promise.resolve(true);
    }

    /**
     * 打开外部链接
     */
    @ReactMethod
    public void openExternalLink(String url, Promise promise) {
        // Logs under its own applyKey tag rather than TAG.
        Logger4.d(NativeCipher.applyKey("1A06131B330F0110051B171A391F191E", "uvvuvwuuw"), NativeCipher.applyKey("00051A4F", "uwvuvuvvu") + url);
        Intent intent = new Intent();
        // Implicit intent with an applyKey action and the URL as data; NEW_TASK puts the target in
        // its own task.
        intent.setAction(NativeCipher.applyKey("16181304191F125B1E1902121802581716031E191958203F3322", "wvwvvvvuw"));
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity;
        // Prefers the bridge's current activity and falls back to AppManager's top activity; if
        // the chosen one fails ActivityUtil.isValid, the method resolves false without launching
        // anything.
        if (getCurrentActivity() != null) {
            activity = getCurrentActivity();
        } else {
            activity = AppManager.getInstance().getTopActivity();
        }
        if (!ActivityUtil.isValid(activity)) {
            Logger4.warn(TAG, NativeCipher.applyKey("15141B191802561905131B300F03130418141A391C191C56141316170006124D", "vuuwwvvvu") + activity);
            promise.resolve(false);
            return;
        }
        // When a handler matches under MATCH_DEFAULT_ONLY, the intent launches via
        // startActivityForResult with request code 0. Otherwise plain startActivity is still
        // tried, and any exception it throws is logged and resolved as false.
        if (activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            //系统有可以处理的内容
            try {
                activity.startActivityForResult(intent, 0);
                promise.resolve(true);
            } catch (Exception e) {
                Logger4.w(TAG,
                        NativeCipher.applyKey("1806121B300D01120419171B391C1B1E5703051A4D", "wvwuuuuwv") + url + NativeCipher.applyKey("320E141306011C1919571F044C", "wvwvvuuvw") + e);
                promise.resolve(false);
            }
        } else {
            //系统没有可以处理此隐式意图的内容
            try {
                activity.startActivity(intent);
                promise.resolve(true);
            } catch (Exception e) {
                Logger4.errorFormat(TAG,
                        NativeCipher.applyKey("201B16171A1056031A5505051A1510050455011D12551F1B02121B015957300E161307011C1A19551F06564D5550065B551F1B02121B01551E06564F565206"
                                , "uuwuvuvwu")
                        , e
                        , intent);
                promise.resolve(false);
            }
        }
    }

    /**
     * 上报设备信息
     */
    @ReactMethod
    public void reportDeviceInfo(String content, Promise promise) {
        // Empty or null content resolves false without any parsing.
        if (TextUtils.isEmpty(content)) {
            promise.resolve(false);
            return;
        }
        try {
            JSONObject data = new JSONObject(content);
            // A missing key or invalid JSON throws a JSONException, which is caught below and
            // resolves false.
            String businessId = data.getString(NativeCipher.applyKey("021412", "vuuvwwuwu"));
            // On this path this method does not resolve the promise itself; dfpReport receives it
            // after it has been wrapped through the React lifecycle.
            AppModuleUtils.dfpReport(businessId, ReactApi.getInstance().getLifecycle().wrapPromise(promise));
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(
                    "AppModule",
                    NativeCipher.applyKey("2E0413071A07023110031F15123C1B101A2855330E141005021C1A1B561F0455", "uvvwuuvuu") + e
            );
            promise.resolve(false);
        }
    }

    /**
     * 跳转到密码修改页
     */
    @ReactMethod
    public void startChangePassword(Promise promise) {
        Logger4.d(TAG, NativeCipher.applyKey("0603170502351E161912122616050501180511", "uwvwvvvww"));
        // With a current activity the page opens inside it; otherwise it opens from the
        // application context through openPage with a null third argument. Either way the promise
        // resolves true right away.
        if (getCurrentActivity() != null) {
            AdapterCore.getRouter().openPageInActivity(getCurrentActivity(), NativeCipher.applyKey("59000613075803071317011029050012", "vuuvuwvww"));
        } else {
            AdapterCore.getRouter().openPage(getReactApplicationContext(), NativeCipher.applyKey("5803041004590006111602122A060111", "wvwuvvuvu"), null);
        }
        promise.resolve(true);
    }

    @Override
    @ReactMethod
    public void getJai1br3akOrR00ted(Promise promise) {
        // Passes straight to the base implementation; the override only redeclares the method with
        // @ReactMethod on this class.
        super.getJai1br3akOrR00ted(promise);
    }

    @ReactMethod
    public void isFirstNotLogged(Promise promise) {
        // Resolves a JSON string with a single boolean field; if building it throws, a fixed
        // applyKey string is resolved instead, so JS always gets a string.
        JSONObject jsonObject = new JSONObject();
        boolean result = StorageProviderHelper.isFirstNotLogged();
        Logger4.d(TAG, NativeCipher.applyKey("24395614171919551C05311F0505013B1A013A18111013114F", "vwvwvuuuu") + result);
        try {
            jsonObject.put(NativeCipher.applyKey("0401160110", "wuwuuwvww"), result);
            promise.resolve(jsonObject.toString());
        } catch (Throwable e) {
            Logger4.e(TAG, NativeCipher.applyKey("14141A19561F04331F0506023B19023B1A1110101255330E141006031C191B4C", "wuvuvvwuv"), e);
            promise.resolve(NativeCipher.applyKey("0C0B", "wvuvuwwvv"));
        }
    }

    @ReactMethod
    public void clearAllAppData() {
        AdapterCore.getLogHandler().d("AppModule", "will clean app all data and restart app");
        // Data is cleared first, then MainActivity is started in a new task with CLEAR_TOP, and
        // only then is the process killed. The restart is therefore requested before the process
        // dies. There is no Promise, so JS gets no answer.
        ActivityHelper.clearAppData(AppProxy.getInstance().getApplication());
        Context context = AppProxy.getInstance().getApplication();
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        //自杀
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @ReactMethod
    public void getAppCacheSize(Promise promise) {
        try {
            // Resolves the total cache size as a Gson JSON string; on any exception a fixed
            // applyKey string is resolved instead.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(NativeCipher.applyKey("1614161F13251E0D13", "uuuwvvwwv"), CacheDataUtils.getTotalCacheSize());
            promise.resolve(GsonUtils.toJsonString(jsonObject));
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("AppModule", NativeCipher.applyKey("2E1013023405073614161F13251C0F122855300F151305011E1A1B551E0556", "uwvvuuwuu") + e);
            promise.resolve(NativeCipher.applyKey("0D08", "vuwuvvwvu"));
        }
    }

    @ReactMethod
    public void clearAppCache(Promise promise) {
        // Clearing runs on ThreadUtils2's default executor rather than the bridge thread, and the
        // promise is resolved from that worker.
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean success = CacheDataUtils.clearAppCache();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty(NativeCipher.applyKey("04031514120406", "wvvwwwuuw"), success);
                    // The size is read after clearing, so JS sees what remains rather than what
                    // was freed.
                    jsonObject.addProperty(NativeCipher.applyKey("1616141F13241E0F12", "uwwwvwwuw"), CacheDataUtils.getTotalCacheSize());
                    promise.resolve(GsonUtils.toJsonString(jsonObject));
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e("AppModule", NativeCipher.applyKey("2D14191217043707063516161F132B56320E151205031F1918571F0557", "vwuwvvvwv") + e);
                    promise.resolve(GsonUtils.toJsonString(NativeCipher.applyKey("0D0A", "vwwwwvuvu")));
                }
            }
        });

    }

    @ReactMethod
    public void setMaxBrightness(Promise promise) {
        // Window attributes are changed on the main thread, hence runOnMain; the promise is
        // resolved from there.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                try {
                    // Uses AppManager's top activity, not the bridge's current one; a null
                    // activity throws inside the try and yields a false result.
                    Activity activity = AppManager.getInstance().getTopActivity();
                    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                    if (layoutParams != null) {
                        float currentBrightness = layoutParams.screenBrightness;
                        // Saves and overrides only when brightness is not already 1.0, so a
                        // repeated call cannot overwrite the saved value with 1.0. For example,
                        // 0.4 is saved and the window is set to 1.0; a second call sees 1.0 and
                        // changes nothing. A window that follows the system setting reports -1,
                        // and that -1 is what gets saved.
                        if (currentBrightness != 1.0f) {
                            BrightnessUtils.setCurrentBrightness(currentBrightness);
                            AdapterCore.getLogHandler().d("AppModule", "[setMaxBrightness] currentBrightness is %s, activity is %s", layoutParams.screenBrightness, activity);
                            layoutParams.screenBrightness = 1.0f;
                            activity.getWindow().setAttributes(layoutParams);
                        }
                        // Reported as success whenever attributes exist, even when nothing had to
                        // change.
                        jsonObject.addProperty(NativeCipher.applyKey("1E0526031415100404", "wvuvwvuww"), true);
                    } else {
                        jsonObject.addProperty(NativeCipher.applyKey("1C0426001514120405", "uwuuvwwwv"), false);
                    }
                } catch (Throwable e) {
                    AdapterCore.getLogHandler().e("AppModule",
                                                  NativeCipher.applyKey("2E0512033A140F34041C111F03191004052B55330F141205031F191B561E0457", "uvwwwuwvv") + e);
                    jsonObject.addProperty(NativeCipher.applyKey("1F0525031616130604", "vvvvuuvuw"), false);
                }
                promise.resolve(GsonUtils.toJsonString(jsonObject));
            }
        });
    }

    @ReactMethod
    public void recoverBrightness(Promise promise) {
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                JsonObject jsonObject = new JsonObject();
                try {
                    Activity activity = AppManager.getInstance().getTopActivity();
                    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                    if (layoutParams != null) {
                        // Restores whatever BrightnessUtils last saved, with no check that
                        // setMaxBrightness ran first.
                        layoutParams.screenBrightness = BrightnessUtils.getCurrentBrightness();
                        AdapterCore.getLogHandler().d("AppModule", "[recoverBrightness] currentBrightness is %s, activity is %s", layoutParams.screenBrightness, activity);
                        activity.getWindow().setAttributes(layoutParams);
                        jsonObject.addProperty(NativeCipher.applyKey("1C0624021616100406", "uuwwuuuwu"), true);
                    } else {
                        jsonObject.addProperty(NativeCipher.applyKey("1C0426031515120405", "uwuvvvwwv"), false);
                    }
                } catch (Throwable e) {
                    AdapterCore.getLogHandler().e("AppModule",
                                                  NativeCipher.applyKey("2E0712141800120437071C101F03181205062855320F141307021C1A1B571E0456"
                                                          , "uuwwwvwvu") + e);
                    jsonObject.addProperty(NativeCipher.applyKey("1C0426021416100604", "uwuwwuuuw"), false);
                }
                promise.resolve(GsonUtils.toJsonString(jsonObject));
            }
        });

    }

    @ReactMethod
    public void banScreen(Promise promise) {
        // Uses the bridge's current activity; when it is null or destroyed nothing changes, but
        // the promise still resolves true.
        Activity activity = getCurrentActivity();
        Logger4.d(TAG, NativeCipher.applyKey("14141B2615071213194C", "vuuuvuwvw") + activity);
        if (activity != null && !activity.isDestroyed()) {
            // The secure flag is added inside runOnUiThread, so the window is changed on the UI
            // thread while the promise resolves immediately.
            activity.runOnUiThread(() -> WindowFlagHelper.getInstance().addSecureFlag(activity.getWindow()));
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void unbanScreen(Promise promise) {
        Activity activity = getCurrentActivity();
        Logger4.d(TAG, NativeCipher.applyKey("031B17141B26140713131B4F", "vuuuuuwuv") + activity);
        if (activity != null && !activity.isDestroyed()) {
            // This mirrors banScreen: the flag is removed on the UI thread and the result is
            // always true.
            activity.runOnUiThread(() -> WindowFlagHelper.getInstance().removeSecureFlag(activity.getWindow()));
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void getLocation(Promise promise) {
        AdapterCore.getLogHandler().d("AppModule", "getLocation ~ ");
        // Resolves a JSON LatitudeAndLongitudeModel; if either coordinate is null, isSuccess is
        // false and neither coordinate is set.
        LocationUtil.getInstance()
                    .requestLocationForCallback(new LocationUtil.LocationResultCallback() {
                        @Override
                        public void result(Double latitude, Double longitude) {
                            LatitudeAndLongitudeModel rs = new LatitudeAndLongitudeModel();
                            if (latitude != null && longitude != null) {
                                rs.latitude = latitude;
                                rs.longitude = longitude;
                                rs.isSuccess = true;
                            } else {
                                rs.isSuccess = false;
                            }
                            promise.resolve(GsonUtils.toJsonString(rs));
                        }

                        @Override
                        public void onFailure(LocationUtil.LocationErrorCode errorCode) {
                            // On failure only CallbackDefaults.handleFailure is called, with this
                            // callback and the error code; the promise is not touched here.
                            CallbackDefaults.handleFailure(this, errorCode);
                        }
                    });
    }

    private void addTurboModuleConfig(WritableMap configMap) {
        // Assumes getHighConfig and its bankingTurboModuleConfig are both non-null, since both are
        // dereferenced without checks.
        HighConfigResp config = UserConfig.getHighConfig();
        configMap.putBoolean(NativeCipher.applyKey("030307171A2A1A1911021A102A101B161419122906021C01141E", "wvuuuuwvu"), config.bankingTurboModuleConfig.turboModuleEnableSwitch);
        // The second flag is always false, whatever the remote config says.
        configMap.putBoolean(NativeCipher.applyKey("0103041718291B1812001A132A121817151A102912101117031B022A0017190213", "uvvuwvvwv"), false);

        // 遍历配置项并设置到configMap中
        WritableMap turboModuleList = Arguments.createMap();
        HighConfigResp.BankingTurboModuleConfig bankingTurboModuleConfig = config.bankingTurboModuleConfig;
        // With no enable list the nested map is still put into configMap, just empty.
        if (bankingTurboModuleConfig.turboModuleEnableList != null) {
            Map<String, Float> turboModuleEnableRatioList = bankingTurboModuleConfig.turboModuleEnableRatioList;
            AdapterCore.getLogHandler().d("AppModule", NativeCipher.applyKey("17121322020717193B1912021A12361A18101F11570202071719561B1913031B10551A1F05024D56", "vvwvwuuvv") + config.bankingTurboModuleConfig.turboModuleEnableList);
            for (Map.Entry<String, Boolean> entry : config.bankingTurboModuleConfig.turboModuleEnableList.entrySet()) {
                String key = entry.getKey();

                // Unboxing a null value from the enable list would throw NullPointerException
                // here.
                boolean moduleSwitch = entry.getValue();
                // Without a ratio table each module's switch is used as is. With a table, the
                // switch is ANDed with a fresh random draw on every getConstants call. For
                // example, switch true with ratio 0.25 comes out enabled on about a quarter of
                // calls.
                if (turboModuleEnableRatioList == null || turboModuleEnableRatioList.isEmpty()) {
                    turboModuleList.putBoolean(key, moduleSwitch);
                } else {
                    Float ratioObject = turboModuleEnableRatioList.get(key); // 可能为null，默认按1处理
                    float moduleRatio = ratioObject != null ? ratioObject : 1.0f;
                    turboModuleList.putBoolean(key, moduleSwitch && calculateRatio(moduleRatio));
                }
            }
        }
        AdapterCore.getLogHandler().d("AppModule", NativeCipher.applyKey("14131121030517193A1A13001913341A18111C1055010305171957181811001A12551A1E06033814064D55", "uwuuvwuvw") + turboModuleList);
        configMap.putMap(NativeCipher.applyKey("0302051719291B1911021B122A131817141912281B1C0502", "wwwuvvvvu"), turboModuleList);
    }

    /**
     * Samples a rollout ratio: negative values always give false, and values of 1 or more always
     * give true.
     */
    private boolean calculateRatio(float value) {
        if (value < 0) {
            AdapterCore.getLogHandler().d("AppModule", NativeCipher.applyKey("0716011C1A561E05561C190314191F134C56", "uwuuuvwvv") + value);
            return false;
        }
        if (value < 1) {
            // random is uniform over 1..10000 and compareValue truncates value*10000, so the
            // result is true when random <= compareValue. For example, 0.25 gives 2500: draws 1 to
            // 2500 pass and 2501 to 10000 fail. A ratio of 0 gives 0 and always fails.
            int random = new Random().nextInt(10000) + 1;
            int compareValue = (int) (10000 * value);
            if (random > compareValue) {
                AdapterCore.getLogHandler().d("AppModule", NativeCipher.applyKey("131C06171519105616181B131F1059550414031C1A56", "wuuvwuuvu") + value + NativeCipher.applyKey("595705161B131A1B4F55", "uwwwuwuvu") + random);
                return false;
            }
        }
        return true;
    }
}
