/*
 * Answers React Native requests for string values by key, looked up in two JSON configuration
 * strings from ConfigCache, where the first takes priority and the second is a fallback. Both
 * bridge methods build a key list and hand it to getConfig, which parses both strings on every
 * call and merges the result key by key into a new JSONObject. Each request is timed by the wall
 * clock and passed to reportConfigEvent, which fills a ConfigEventData and hands it to the app
 * tracker.
 */
package com.dalveren.bke.lib.compactmodule.rn.config;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.ConfigCache;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.PerformanceReporter;
import com.dalveren.react_lib.core.ModuleName;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>获取动态字段</p>
 */
@ReactModule(name = ConfigModule.NAME)
public class ConfigModule extends ReactContextBaseJavaModule {

    private static final String TAG = "ConfigModule";

    public static final String NAME = "GADynamicConfig";

    public ConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * getConfig:(获取动态字段). 高优先级配置优先，其次为默认配置。
     */
    private JSONObject getConfig(List<String> keys){
        // Index 0 is used as the preferred source and index 1 as the fallback; both are fetched
        // again on every call, so nothing is kept between requests.
        String highConfig = ConfigCache.getInstance().getConfigString(0);
        String defaultConfig = ConfigCache.getInstance().getConfigString(1);
        JSONObject res = new JSONObject();
        String value;
        JSONObject jsonHigh = null;
        JSONObject jsonDefault = null;
        // A parse failure only logs and leaves that object null, so a malformed first string
        // simply means only the fallback is consulted.
        try {
            if (!TextUtils.isEmpty(highConfig)) {
                jsonHigh = new JSONObject(highConfig);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG,"high config json exception", e);
        }

        try {
            if (!TextUtils.isEmpty(defaultConfig)) {
                jsonDefault = new JSONObject(defaultConfig);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG,"default config json exception", e);
        }

        // When neither string parses, an empty object is returned and callers find no keys.
        if(jsonHigh == null && jsonDefault == null){
            AdapterCore.getLogHandler().i(TAG,"high & default config are both null or format error");
            return res;
        } else {
            try {
                // optString yields "" for a missing key, so an empty value in the first source
                // also falls through to the fallback, and a key found in neither is left out.
                // Example: first {"a":"1"}, fallback {"a":"2","b":"3"}, keys [a,b,c] gives
                // {"a":"1","b":"3"}.
                for(String key : keys){
                    if(!TextUtils.isEmpty(key)){
                        if(jsonHigh != null && !TextUtils.isEmpty(highConfig)){
                            value = jsonHigh.optString(key);
                            if(!TextUtils.isEmpty(value)){
                                res.put(key, value);
                                continue;
                            }
                        }
                        if(jsonDefault != null && !TextUtils.isEmpty(defaultConfig)){
                            value = jsonDefault.optString(key);
                            if(!TextUtils.isEmpty(value)){
                                res.put(key, value);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG,"getConfigureWithKey is throw : ", e);
            }
        }
        return res;
    }

    @Override
    @ModuleName
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void getConfigureWithKey(String key, Promise result) {
        AdapterCore.getLogHandler().d(TAG, "getConfigureWithKey:" + key);
        long start = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        list.add(key);
        String value = getConfig(list).optString(key);
        long end = System.currentTimeMillis();
        // A missing key resolves the literal text "{}" rather than null, and the report records it
        // as a miss.
        result.resolve(TextUtils.isEmpty(value) ? "{}" : value);
        reportConfigEvent(key, start, end, TextUtils.isEmpty(value));
    }

    @ReactMethod
    public void getConfigureWithKeys(ReadableArray keys, Promise result) {
        AdapterCore.getLogHandler().d(TAG, "getConfigureWithKeys:" + keys.toString());
        long start = System.currentTimeMillis();
        // Entries that are not strings, such as numbers or nulls, are dropped without notice.
        ArrayList<Object> arrayList = keys.toArrayList();
        List<String> list  = new ArrayList<>();
        for (Object obj : arrayList) {
            if (obj instanceof String) {
                list.add((String) obj);
            }
        }
        String value = getConfig(list).toString();
        long end = System.currentTimeMillis();
        // The keys joined with "/" become the event name, e.g. [a,b] reports
        // "dynamic_config_get_a/b", and the miss flag is always false here even when nothing
        // matched.
        reportConfigEvent(String.join("/", list), start, end, false);
        result.resolve(value);
    }

    public void reportConfigEvent(String key, long start, long end, boolean isNull) {
        ConfigEventData data = new ConfigEventData();
        data.startTime = start;
        data.page = AppLogger.getTracker().getCurrentPage();
        data.key = key;
        data.isNull = isNull;
        data.endTime = end;
        AppLogger.getTracker().reportEvent(data);
    }

    /**
     * Gson skips transient fields, so only isNull is serialized, under the name "isNull"; the
     * timing, page and key reach the tracker through the getters instead.
     */
    public static class ConfigEventData implements PerformanceReporter.EventData {
        public transient long startTime;
        public transient long endTime;
        public transient String page;
        public transient String key;
        @SerializedName("isNull")
        public boolean isNull;

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public Object getData() {
            return null;
        }

        @Override
        public String getTag() {
            return "dynamic_config";
        }

        @Override
        public String getName() {
            return "dynamic_config_get_"+ key;
        }

        @Override
        public String getLevel() {
            return "info";
        }

        @Override
        public String getPage() {
            return page;
        }

        @Override
        public WeakReference<Object> getPageObject() {
            return null;
        }


        @Override
        public long getStartTime() {
            return startTime;
        }
    }

}
