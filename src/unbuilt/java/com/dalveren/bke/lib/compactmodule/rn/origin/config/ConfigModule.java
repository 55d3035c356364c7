/*
 * Answers React Native config lookups by merging two config JSON strings from ConfigManager. For
 * each requested key, the string at index 0 takes precedence over the one at index 1. getConfig
 * does the merge for a list of keys, and the single-key and batch methods wrap it: they time the
 * lookup, resolve the promise and pass the timing to reportConfigEvent.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.config;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CaseRunIds;
import com.dalveren.react_lib.core.CaseRunReporter;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.NullnessQualifier3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @Description:动态化配置化模块
 */
@ReactModule(name = ConfigModule.NAME)
public class ConfigModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GADynamicConfig";

    public ConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    private final static String TAG = "ConfigModule";

    @Override
    @NullnessQualifier3
    public String getName() {
        return NAME;
    }

    /**
     * Both sources are fetched and parsed on every call. A source that is empty or not valid JSON
     * is logged and treated as absent, and if both are absent the result is an empty object.
     */
    private JSONObject getConfig(List<String> keys) {

        String highConfig = ConfigManager.getInstance().getConfig(0);
        String defaultConfig = ConfigManager.getInstance().getConfig(1);

        JSONObject highConfigObj = null;
        JSONObject defaultConfigObj = null;

        JSONObject resultConfig = new JSONObject();
        try {
            if (!TextUtils.isEmpty(highConfig)) {
                highConfigObj = new JSONObject(highConfig);
            }
        } catch (Exception ex) {
            AdapterCore.getLogHandler().e(TAG, "high config json exception", ex);
        }

        try {
            if (!TextUtils.isEmpty(defaultConfig)) {
                defaultConfigObj = new JSONObject(defaultConfig);
            }
        } catch (Exception ex) {
            AdapterCore.getLogHandler().e(TAG, "default config json exception", ex);
        }

        if (highConfigObj == null && defaultConfigObj == null) {
            AdapterCore.getLogHandler().i(TAG, "high & default config are both null or format error");
            return resultConfig;
        }

        try {
            // For each key, the index-0 value is used if non-empty, otherwise the index-1 value if
            // non-empty, otherwise the key is left out. Example: high {"a":"1"} and default
            // {"a":"2","b":"3"} with keys a, b, c give {"a":"1","b":"3"}.
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) continue;

                if (highConfigObj != null && !TextUtils.isEmpty(highConfig)) {
                    // optString returns "" for a missing key and the string form of any other
                    // value. Numbers and nested objects therefore come back as text, and an
                    // explicit empty string falls through to the default source.
                    String configV = highConfigObj.optString(key);
                    if (!TextUtils.isEmpty(configV)) {
                        resultConfig.put(key, configV);
                        continue;
                    }
                }
                if (defaultConfigObj != null && !TextUtils.isEmpty(defaultConfig)) {
                    String configV = defaultConfigObj.optString(key);
                    if (!TextUtils.isEmpty(configV)) {
                        resultConfig.put(key, configV);
                    }
                }
            }
        } catch (Exception ex) {
            // An exception here ends the loop but keeps the keys already merged, so the caller
            // still receives a partial object.
            AdapterCore.getLogHandler().e(TAG, "getConfigureWithKey is throw : ", ex);
        }
        return resultConfig;
    }

    /**
     * 根据key获取优先级由高到低的配置文件
     */
    @ReactMethod
    public void getConfigureWithKey(String key, final Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "getConfigureWithKey:" + key);

        long startTime = System.currentTimeMillis();

        List<String> keys = new ArrayList<>();
        keys.add(key);
        JSONObject config = getConfig(keys);
        String result = config.optString(key);

        long endTime = System.currentTimeMillis();
        // A missing or empty value resolves the text "{}" rather than null or an empty string.
        promise.resolve(TextUtils.isEmpty(result) ? "{}" : result);

        // Reporting runs after the promise is resolved. isNull is true when no source supplied the
        // key.
        reportConfigEvent(key, startTime, endTime, TextUtils.isEmpty(result));

    }

    /**
     * 批量获取优先级由高到低的配置文件
     */
    @ReactMethod
    public void getConfigureWithKeys(ReadableArray keys, final Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "getConfigureWithKeys:" + keys.toString());
        long startTime = System.currentTimeMillis();

        List<Object> keysList = keys.toArrayList();

        List<String> keysListString = new ArrayList<>();
        for (Object item : keysList) {
            // Non-string entries in the array are dropped without notice.
            if (item instanceof String) {
                keysListString.add((String) item);
            }
        }

        String result = getConfig(keysListString).toString();

        long endTime = System.currentTimeMillis();

        // The joined keys form the event key, so ["a","b"] becomes "a/b". isNull is always false
        // for batch lookups, even when nothing matched.
        reportConfigEvent(String.join("/", keysListString), startTime, endTime, false);

        promise.resolve(result);
    }

    public void reportConfigEvent(String key, long startTime, long endTime, boolean isNull) {
        ConfigEventData configEventData = new ConfigEventData();
        configEventData.startTime = startTime;
        // The page is taken from the reporter when the event is built, which is after the lookup
        // has finished.
        configEventData.page = AdapterCore.getReporter().getCurrentPage();
        configEventData.key = key;
        configEventData.isNull = isNull;
        configEventData.endTime = endTime;
        AdapterCore.getReporter().report(configEventData);
    }

    /**
     * Gson skips transient fields, so isNull is the only field serialized. The other fields reach
     * the reporter only through the getters below.
     */
    public static class ConfigEventData implements CaseRunReporter.RunEvent {

        public transient long startTime;
        public transient String page;
        public transient String key;
        public transient long endTime;

        @SerializedName("isNull")
        public boolean isNull;

        @Override
        public String getTag() {
            return "dynamic_config";
        }

        @Override
        public String getName() {
            // The name embeds the requested key, so the key "theme" yields
            // "dynamic_config_get_theme".
            return "dynamic_config_get_" + key;
        }

        @Override
        public String getLevel() {
            return "info";
        }

        @Override
        public String getPageId() {
            return CaseRunIds.getPageId(this);
        }

        @Override
        public String getPage() {
            return page;
        }

        @Override
        public Object getData() {
            return null;
        }

        @Override
        public boolean isFinished() {
            return CaseRunIds.isFinished(this);
        }

        @Override
        public WeakReference<Object> getPageObject() {
            return null;
        }

        @Override
        public String getDescription() {
            return CaseRunIds.getDescription(this);
        }

        @Override
        public String getId() {
            return CaseRunIds.getId(this);
        }

        @Override
        public long getStartTime() {
            return startTime;
        }

        @Override
        public long getEndTime() {
            return endTime;
        }
    }

}
