/*
 * Serves dynamic configuration values to React Native from two cached config strings held by
 * `ConfigManager`. Slot 0 takes priority over slot 1. `getConfig` parses both and, for each
 * requested key, takes the first non-empty string value. The single-key and multi-key bridge
 * methods both time their lookup. Each one then posts a `ConfigEventData` through the event center
 * with the key(s), the current page and whether a value was found.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.config;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.CaseRunIds;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CaseRunReporter;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.ConfigManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@ReactModule(name = ConfigModule.NAME)
public class ConfigModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GADynamicConfig";
    private static final String TAG = "ConfigModule";

    public ConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Each cached string is parsed independently. A parse failure is logged and that source is
     * treated as absent, so the other source can still answer.
     */
    private JSONObject getConfig(List<String> keys) {
        String highConfig = ConfigManager.getInstance().getCachedConfig(0);
        String defaultConfig = ConfigManager.getInstance().getCachedConfig(1);

        JSONObject highJson = null;
        JSONObject defaultJson = null;
        JSONObject result = new JSONObject();
        try {
            if (!TextUtils.isEmpty(highConfig)) {
                highJson = new JSONObject(highConfig);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "high config json exception", e);
        }
        try {
            if (!TextUtils.isEmpty(defaultConfig)) {
                defaultJson = new JSONObject(defaultConfig);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "default config json exception", e);
        }

        // With neither source usable, every key is treated as missing.
        if (highJson == null && defaultJson == null) {
            AdapterCore.getLogHandler().i(TAG, "high & default config are both null or format error");
            return result;
        }

        try {
            // Empty keys are skipped. A non-empty high value wins; otherwise the default is used
            // if non-empty. For example, high {"a":"1"} and default {"a":"2","b":"3"} with keys
            // [a,b] give {"a":"1","b":"3"}.
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (highJson != null && !TextUtils.isEmpty(highConfig)) {
                    String vh = highJson.optString(key);
                    if (!TextUtils.isEmpty(vh)) {
                        result.put(key, vh);
                        continue;
                    }
                }

                if (defaultJson != null && !TextUtils.isEmpty(defaultConfig)) {
                    String vd = defaultJson.optString(key);
                    if (!TextUtils.isEmpty(vd)) {
                        result.put(key, vd);
                    }
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getConfigureWithKey is throw : ", e);
        }
        return result;
    }

    @ReactMethod
    public void getConfigureWithKey(String key, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "getConfigureWithKey:" + key);
        long startTime = System.currentTimeMillis();
        List<String> keys = new ArrayList<>();
        keys.add(key);
        // The lookup result is read back by the same key; an absent key yields an empty string
        // here.
        String json = getConfig(keys).optString(key);
        String defaultStr = "{}";
        long endTime = System.currentTimeMillis();
        // A missing value reaches JS as the string "{}", not null.
        promise.resolve(TextUtils.isEmpty(json) ? defaultStr : json);
        // The event is posted after the promise resolves, flagging isNull when no value was found.
        reportConfigEvent(key, startTime, endTime, TextUtils.isEmpty(json));
    }

    @ReactMethod
    public void getConfigureWithKeys(ReadableArray keys, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "getConfigureWithKeys:" + keys.toString());
        long startTime = System.currentTimeMillis();
        // Non-string array elements are silently dropped before lookup.
        ArrayList<Object> arr = keys.toArrayList();
        List<String> rnKeys = new ArrayList<>();
        for (Object object : arr) {
            if (object instanceof String) {
                rnKeys.add((String) object);
            }
        }
        JSONObject object = getConfig(rnKeys);
        String json = object.toString();
        long endTime = System.currentTimeMillis();
        // Keys are joined for the event name, so [a,b] is reported as "dynamic_config_get_a/b".
        // The isNull flag is always false for the multi-key call.
        String keysLink = String.join("/", rnKeys);
        reportConfigEvent(keysLink, startTime, endTime, false);
        promise.resolve(json);
    }

    public void reportConfigEvent(String key, long start, long end, boolean isNull) {
        ConfigEventData data = new ConfigEventData();
        data.startTime = start;
        data.page = AdapterCore.getEventCenterHandler().getCurrentPageName();
        data.key = key;
        data.isNull = isNull;
        data.endTime = end;
        AdapterCore.getEventCenterHandler().postEvent(data);
    }

    /**
     * Gson skips transient fields by default, so of its fields only isNull would be serialized,
     * under the name "isNull".
     */
    public static class ConfigEventData implements CaseRunReporter.RunEvent {
        public transient String key;
        @SerializedName("isNull")
        public boolean isNull;

        public transient long startTime;

        public transient String page;

        public transient long endTime;

        @Override
        public long getStartTime() {
            return startTime;
        }

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public String getName() {
            // The event name embeds the requested key or the joined key list.
            return "dynamic_config_get_" + key;
        }

        @Override
        public String getTag() {
            return "dynamic_config";
        }

        @Override
        public String getLevel() {
            return "info";
        }

        @Override
        public Object getData() {
            return null;
        }


        @Override
        public String getPage() {
            return page;
        }

        @Override
        public String getId() {
            return CaseRunIds.getEmptyTag(this);
        }

        @Override
        public String getPageId() {
            return CaseRunIds.getEmptyId(this);
        }

        @Override
        public String getDescription() {
            return CaseRunIds.getCaseRunId(this);
        }

        @Override
        public boolean isFinished() {
            return CaseRunIds.isDisabled(this);
        }

        @Override
        public WeakReference<Object> getPageObject() {
            return null;
        }
    }
}
