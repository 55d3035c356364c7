/*
 * Serves dynamic configuration to JavaScript through a TurboModule. Both getConfigure methods pass
 * their keys to getConfig, which parses the two cached config strings held by ConfigManager and
 * picks, for each key, the JSON object from the high config before the default one. The picked
 * objects are converted to bridge maps with ReactApi's native bridge and resolved on the promise.
 * Each lookup is timed and reported as a ConfigEventData through the event center handler.
 * Load-level requests are not served and always reject.
 */
package com.dalveren.bke.digitalbank.rn.module.rename.config;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CaseRunIds;
import com.dalveren.react_lib.core.CaseRunReporter;
import com.dalveren.react_lib.core.ConfigManager;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigTurboModule extends NativeSDBRNDynamicConfigSpec {

    private static final String TAG = StringDecoder.decode("341819101F1222000515183A1912001A10", "wwwvvuvuw");

    public ConfigTurboModule(ReactApplicationContext ctx) {
        super(ctx);
    }

    /**
     * Ignores loadLevel: the call logs an error and always rejects, so JavaScript callers must
     * handle the rejection instead of waiting for data.
     */
    @Override
    public void requestDynamicConfigDataWithLoadLevel(final double loadLevel, Promise promise) {
        AdapterCore.getLogHandler().e("ConfigTurboModule", "android do not implement this method!");
        promise.reject(new Throwable(StringDecoder.decode("171B1305181C1356131955191803551E1B071A101A12190157021F1F06571A12011F191357", "vuwwwuwvw")));
    }

    /**
     * Builds one JSON object holding, for each non-empty key, the object found under that key.
     * Keys found in neither config are left out, and if both cached strings are empty or
     * unparseable the result is an empty object. For example, with high {"a":{..}}, default
     * {"a":{..},"b":{..}} and keys [a, b, c], a comes from high, b comes from default and c gets
     * no entry.
     */
    private JSONObject getConfig(final List<String> keys) {
        // 0: high config, 1: default config
        String newCfg = ConfigManager.getInstance().getCachedConfig(0);
        String defaultCfg = ConfigManager.getInstance().getCachedConfig(1);
        JSONObject ret = new JSONObject();
        JSONObject newCfgObj = null;
        JSONObject defaultCfgObj = null;
        // Each config is parsed in its own try, so a malformed high config still leaves the
        // default usable, and the other way round.
        try {
            if(!TextUtils.isEmpty(newCfg)) {
                newCfgObj = new JSONObject(newCfg);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("ConfigTurboModule", "high config json exception", e);
        }
        try {
            if (!TextUtils.isEmpty(defaultCfg)) {
                defaultCfgObj = new JSONObject(defaultCfg);
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("ConfigTurboModule", "default config json exception", e);
        }
        if (newCfgObj == null && defaultCfgObj == null) {
            AdapterCore.getLogHandler().i("ConfigTurboModule", "high & default config are both null or format error");
            return ret;
        }

        try {
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                boolean getConfigFromNewCfg = false;
                JSONObject configureObj = null;
                // optJSONObject yields null both for an absent key and for a value that is not a
                // JSON object, and either case falls through to the default config.
                if (newCfgObj != null && !TextUtils.isEmpty(newCfg)) {
                    getConfigFromNewCfg = true;
                    configureObj = newCfgObj.optJSONObject(key);
                }
                //if can't get config from new config;will use default config
                if (!getConfigFromNewCfg || configureObj == null) {
                    if (defaultCfgObj != null && !TextUtils.isEmpty(defaultCfg)) {
                        configureObj = defaultCfgObj.optJSONObject(key);
                    }
                }
                if (configureObj != null) {
                    // A duplicate key just overwrites its entry with the same object.
                    ret.put(key, configureObj);
                }
            }
        } catch (Exception e) {
            // Entries already put before the failure stay in the returned object.
            AdapterCore.getLogHandler().e("ConfigTurboModule", "getConfigureWithKey is throw : ", e);
        }
        return ret;
    }

    /**
     * The caller passes in the start and end times, while the page name is read from the event
     * center handler at report time.
     */
    private void reportConfigEvent(String key, long startTime, long endTime, boolean isNull){
        ConfigEventData event = new ConfigEventData();
        event.startTime = startTime;
        event.page = AdapterCore.getEventCenterHandler().getCurrentPageName();
        event.key = key;
        event.isNull = isNull;
        event.endTime = endTime;
        AdapterCore.getEventCenterHandler().report(event);
    }

    /**
     * Resolves the object stored under key as a bridge map, or an empty map when no config has it;
     * a JSONException from the conversion rejects instead. startTime and endTime span only the
     * lookup, not the conversion. The event is reported after the promise is settled, with isNull
     * true when nothing was found.
     */
    @Override
    public void getConfigureWithKey(final String key, Promise promise) {
        AdapterCore.getLogHandler().d("ConfigTurboModule", StringDecoder.decode("111202361A19101E12030513221C031E3C100F4D", "vwvuuwvwu") + key);
        long startTime = System.currentTimeMillis();
        List<String> keys = new ArrayList<>();
        keys.add(key);
        JSONObject allCfgObj = getConfig(keys);
        JSONObject configureObj = allCfgObj.optJSONObject(key);
        long endTime = System.currentTimeMillis();
        try {
            if (configureObj == null) {
                promise.resolve(new WritableNativeMap());
            } else {
                promise.resolve(ReactApi.getInstance().getNativeBridge().fromJsonObject(configureObj).get());
            }
        } catch (JSONException e) {
            promise.reject(e);
        }
        reportConfigEvent(key, startTime, endTime, configureObj == null);
    }

    /**
     * Keeps only the String entries of the JavaScript array, so numbers, nulls and nested values
     * are dropped before lookup. Resolves one map holding just the keys that were found.
     */
    @Override
    public void getConfigureWithKeys(final ReadableArray keys, Promise promise) {
        AdapterCore.getLogHandler().d("ConfigTurboModule", StringDecoder.decode("101201341A18111C10020510201C021F3E120E044F", "wwuwuvwuw") + keys.toString());
        long startTime = System.currentTimeMillis();
        ArrayList<String> arrKeys = new ArrayList<>();
        for (Object key : keys.toArrayList()) {
            if (key instanceof String) {
                arrKeys.add((String) key);
            }
        }
        JSONObject configureObj = getConfig(arrKeys);
        long endTime = System.currentTimeMillis();
        // The joined key list is reported in the key slot, and isNull is always false here, even
        // when no key was found.
        String page = String.join(StringDecoder.decode("59", "vuwvvuvuu"), arrKeys);
        reportConfigEvent(page, startTime, endTime, false);
        try {
            promise.resolve(ReactApi.getInstance().getNativeBridge().fromJsonObject(configureObj).get());
        } catch (JSONException e) {
            promise.reject(e);
        }
    }

    /**
     * Run event for one config lookup. Only isNull is written, under the Gson name isNull; the
     * transient fields are skipped by Gson and reach the reporter only through the getters.
     */
    public static class ConfigEventData implements CaseRunReporter.RunEvent {
        @SerializedName("isNull")
        public boolean isNull;
        public transient long startTime;
        public transient long endTime;
        public transient String page;
        public transient String key;

        @Override
        public long getStartTime() {
            return startTime;
        }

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
            return StringDecoder.decode("130C18141A1F162A14181B101C10", "wuvuwvuuw");
        }

        @Override
        public String getLevel() {
            return StringDecoder.decode("1F191019", "vwvvuuvuv");
        }

        /**
         * The name is a fixed prefix followed by the key, so in the multi-key case it ends with
         * the joined key list.
         */
        @Override
        public String getName() {
            return StringDecoder.decode("120F1B171B1C162A141918131F112A12100329", "vvuvvuuuw") + key;
        }

        @Override
        public String getPage() {
            return page;
        }

        @Override
        public WeakReference<Object> getPageObject() {
            return null;
        }

        /**
         * The page id, id, description and finished flag all come from CaseRunIds helpers that are
         * given this event.
         */
        @Override
        public String getPageId() {
            return CaseRunIds.getEmptyId(this);
        }

        @Override
        public String getId() {
            return CaseRunIds.getEmptyTag(this);
        }

        @Override
        public String getDescription() {
            return CaseRunIds.getCaseRunId(this);
        }

        @Override
        public boolean isFinished() {
            return CaseRunIds.isDisabled(this);
        }
    }
}
