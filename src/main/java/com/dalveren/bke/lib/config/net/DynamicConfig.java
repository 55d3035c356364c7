/*
 * Builds request bodies for two dynamic-config endpoints, a default level and a high level, and
 * posts them either as an RxJava Single or synchronously through ApiClient2. The static paths,
 * appId, encPhone and retryCount are set through the setters and read each time a body is built,
 * so a setter only affects requests built after it runs. Each body carries app version and region,
 * a device fingerprint string, a CRC32 of the Android ID, and per-key version info parsed from the
 * locally stored config JSON of the same level. Only the high-level body adds a density level and
 * gets its fingerprint through a retry loop that sleeps between attempts.
 */
package com.dalveren.bke.lib.config.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiClient2;
import com.dalveren.react_lib.core.ApiRequestBody;
import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.DeviceUtils;
import com.dalveren.react_lib.core.RequestApi;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.zip.CRC32;

import org.json.JSONObject;

public class DynamicConfig {

    public static final String LOG_TAG = "ConfigBiz";
    public static final String DENSITY_LEVEL_HIGH = "3";
    public static final String DENSITY_LEVEL_LOW = "2";
    public static String defaultConfigPath = "/dynamic-config/v1/getNewDefaultLevelConfig";
    public static String highConfigPath = "/dynamic-config/v1/getNewHighLevelConfig";
    public static String appId =  AppIdCodec.decode("1473896579");
    public static final int DEFAULT_RETRY_COUNT = 3;
    public static String encPhone = "";
    public static int retryCount = DEFAULT_RETRY_COUNT;

    public static String getDensityLevel() {
        Context context = AppProxy.getInstance().getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int densityDpi = displayMetrics.densityDpi;
        AdapterCore.getLogHandler().d(DynamicConfig.LOG_TAG,
                "densityDpi is %s", densityDpi);
        // Example: a densityDpi of 320 (xhdpi) gives "2", and 480 gives "3".
        if (densityDpi <= 320) {
            return DENSITY_LEVEL_LOW;
        } else {
            return DENSITY_LEVEL_HIGH;
        }
    }

    public static void setConfigUrls(@NonNull String highConfig ,@NonNull String defaultConfig) {
        // TextUtils.isEmpty is true for null as well as "", so either input keeps the current
        // path.
        if (!TextUtils.isEmpty(highConfig)) {
            highConfigPath = highConfig;
        }
        if (!TextUtils.isEmpty(defaultConfig)) {
            defaultConfigPath = defaultConfig;
        }
    }

    @WorkerThread
    public static Single<String> requestHighConfig() {
        // The URL and body are built on the calling thread before subscribeOn applies, so the
        // fingerprint retries and sleeps in buildHighParam block the caller, not the io scheduler.
        String getUrl = getHighConfigUrl();
        ApiRequestBody apiRequestBody = buildHighParam();
        Single<String> single = ApiClient2.create(RequestApi.class)
                .postUrl(getUrl, apiRequestBody)
                .compose(CSRespTransformer.newInstance());
        return single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressLint("Catch Expection ERROR")
    public static SuperSingle<String> requestDefaultConfigSync() {
        String getUrl = getDefaultConfigUrl();
        ApiRequestBody apiRequestBody = buildDefaultParam();
        return ApiClient2.postSync(getUrl, apiRequestBody);
    }

    @SuppressLint("Catch Expection ERROR")
    @WorkerThread
    public static SuperSingle<String> requestHighConfigSync() {
        String getUrl = getHighConfigUrl();
        ApiRequestBody apiRequestBody = buildHighParam();
        return ApiClient2.postSync(getUrl, apiRequestBody);
    }

    /**
     * The body is built on the caller's thread, as in requestHighConfig; only the network call
     * moves to Schedulers.io().
     */
    public static Single<String> requestDefaultConfig() {
        String getUrl = getDefaultConfigUrl();
        ApiRequestBody apiRequestBody = buildDefaultParam();
        Single<String> single = ApiClient2.create(RequestApi.class)
                .postDefaultConfig(getUrl, apiRequestBody)
                .compose(CSRespTransformer.newInstance());
        return single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void setAppId(String appId) {
        DynamicConfig.appId = appId;
    }

    public static void setEncPhone(String encPhone) {
        DynamicConfig.encPhone = encPhone;
    }

    public static void setRetryCount(int retryCount) {
        // Clamps to the range 1 to 3. For example, 5 becomes 3, and 0 or -2 become 1.
        DynamicConfig.retryCount = Math.max(Math.min(retryCount, DEFAULT_RETRY_COUNT), 1);
    }

    @WorkerThread
    public static ApiRequestBody buildHighParam() {
        ApiRequestBody apiRequestBody = new ApiRequestBody();
        apiRequestBody.appVersion = AdapterCore.getAppEnvHandler().getAppVersion();
        apiRequestBody.appRegion = AdapterCore.getAppEnvHandler().getAppRegion();
        apiRequestBody.appId = appId;
        // This can block for about 1.5 s times (retryCount - 1) before the final fallback call.
        apiRequestBody.dfp = fetchDfpWithRetry();
        apiRequestBody.encPhone = encPhone;
        AdapterCore.getLogHandler().d(LOG_TAG,
                "high config get dfp:" + apiRequestBody.dfp);
        String aid = DeviceUtils.getAndroidId(AppProxy.getInstance().getContext());
        // The CRC32 value is an unsigned 32-bit number, 0 to 4294967295, so it is kept in a long
        // to avoid a negative result.
        CRC32 crc32 = new CRC32();
        crc32.update(aid.getBytes());
        long hash = crc32.getValue();
        AdapterCore.getLogHandler().d(LOG_TAG,
                "high config get crc hash:" + hash);
        apiRequestBody.crcHash = hash;
        apiRequestBody.densityLevel = getDensityLevel();
        // Adds one configMap entry per key of the stored high-level JSON. An empty or missing
        // store adds nothing.
        parseConfigResponse(ConfigManager.getInstance().getHighConfigJson(), apiRequestBody);
        return apiRequestBody;
    }

    public static String getDefaultConfigUrl() {
        return ApiUrlBuilder.build(defaultConfigPath);
    }

    public static String getHighConfigUrl() {
        return ApiUrlBuilder.build(highConfigPath);
    }

    public static ApiRequestBody buildDefaultParam() {
        ApiRequestBody apiRequestBody = new ApiRequestBody();
        apiRequestBody.appVersion = AdapterCore.getAppEnvHandler().getAppVersion();
        apiRequestBody.appRegion = AdapterCore.getAppEnvHandler().getAppRegion();
        apiRequestBody.appId = appId;
        // Preset to "" so that an exception from describeAll leaves an empty fingerprint in the
        // body. Unlike the high-level body, there is no retry and no density level.
        apiRequestBody.dfp = "";
        apiRequestBody.encPhone = encPhone;
        try {
            apiRequestBody.dfp = AdapterCore.getSecurityAdapterHandler().describeAll();
        } catch (Exception ex) {
            AdapterCore.getLogHandler().w(LOG_TAG,
                    "default config get dfp exception:" + Log.getStackTraceString(ex));
        }
        AdapterCore.getLogHandler().d(LOG_TAG, "default config get dfp:" + apiRequestBody.dfp);
        String aid = DeviceUtils.getAndroidId(AppProxy.getInstance().getContext());
        CRC32 crc32 = new CRC32();
        crc32.update(aid.getBytes());
        long hash = crc32.getValue();
        AdapterCore.getLogHandler().d(LOG_TAG, "default config get crc hash:" + hash);
        apiRequestBody.crcHash = hash;
        parseConfigResponse(ConfigManager.getInstance().getDefaultConfigJson(), apiRequestBody);
        return apiRequestBody;
    }

    @NonNull
    @WorkerThread
    public static String fetchDfpWithRetry() {
        // Calls describe(true, false) up to retryCount times and returns the first non-empty
        // result. With retryCount 3, the attempts run at about 0 s, 1.5 s and 3 s. After that, a
        // single describe(true, true) call gives the result, which is returned even if empty.
        String dfp = "";
        for (int i = 0; i < retryCount; i++) {
            try {
                dfp = AdapterCore.getSecurityAdapterHandler().describe(true, false);
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(LOG_TAG,
                        "high config get dfp retry:" + i + ",exception: " + e);
            }
            // isEmpty also treats a null result as a failed attempt.
            if (!TextUtils.isEmpty(dfp)) {
                AdapterCore.getLogHandler().w(LOG_TAG,
                        "high config get dfp success, retry:" + i);
                return dfp;
            }
            // There is no sleep after the last attempt, so the fallback call follows it at once.
            if (i < retryCount - 1) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                    // Restores the interrupt flag so that callers can still see it, then returns
                    // the empty value without the fallback call.
                    Thread.currentThread().interrupt();
                    return dfp;
                }
            }
        }
        try {
            dfp = AdapterCore.getSecurityAdapterHandler().describe(true, true);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(LOG_TAG,
                    "high config get dfp exception:" + e);
        }
        return dfp;
    }

    /**
     * Expects JSON shaped like {"key":{"config":{"configVersion":..,"lastModify":..}}} and writes
     * one ConfigVersionInfo per key into baseConfigReq.configMap.
     */
    public static void parseConfigResponse(String configResp, ApiRequestBody baseConfigReq) {
        if (TextUtils.isEmpty(configResp)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(configResp);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                BaseConfigResp.ConfigVersionInfo info = new BaseConfigResp.ConfigVersionInfo();
                // The entry is added before the value is checked, so a key whose value is not an
                // object, or has no "config", still appears with both fields null.
                baseConfigReq.configMap.put(key, info);
                JSONObject value = jsonObject.optJSONObject(key);
                if (value == null) {
                    continue;
                }
                JSONObject conf = value.optJSONObject("config");
                if (conf == null) {
                    continue;
                }
                // optString returns "" for an absent field. For example,
                // {"a":{"config":{"configVersion":"7"}}} gives the key a version "7" and
                // lastModify "".
                info.configVersion = conf.optString("configVersion");
                info.lastModify = conf.optString("lastModify");
            }
        } catch (Exception ex) {
            // A parse error stops the loop, but entries added before it stay in configMap.
            AdapterCore.getLogHandler().d(LOG_TAG, "wrap execption", ex);
        }
    }
}
