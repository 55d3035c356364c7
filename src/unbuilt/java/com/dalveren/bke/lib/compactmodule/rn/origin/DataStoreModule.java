/*
 * Exposes a string key-value store to React Native as SPSZStorage, with single and batch reads and
 * writes. Reads go to the storage adapter first and fall back to the preferences file
 * rn_store_data. A value found only in that file is written to the adapter through set and then
 * removed from the file, so each key moves over on its first read. Every bridge read or write
 * reports a timed DataStoreEventData to the event-center handler, named with a get_ or set_ prefix
 * plus the key or keys.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CaseRunIds;
import com.dalveren.react_lib.core.CaseRunReporter;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.PreferencesUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ReactModule(name = "SPSZStorage")
public class DataStoreModule extends ReactContextBaseJavaModule {
    private final static String TAG = "DataStoreModule";

    /**
     * Older preferences file that the private get falls back to; each key read from it is deleted
     * there once copied.
     */
    private final static String DATA_STORE_FILE = "rn_store_data";

    /**
     * Prefixes for the event name suffix, so set_ with key token gives the reported name
     * cache_data_store_set_token.
     */
    private static final String NAME_SET = "set_";
    private static final String NAME_GET = "get_";
    private static final String NAME_DEL = "del_";

    public DataStoreModule(@NullnessQualifier3 ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return "SPSZStorage";
    }

    @ReactMethod
    public void load(String key, boolean isForMinis) {
    }
    /**
     * The report is sent after resolving, and the timestamps bracket only the lookup; success is
     * always true, and isNull is true when the result is null or empty.
     */
    @ReactMethod
    public void get(String key, Promise promise) {
        long startTime = System.currentTimeMillis();
        String ret = get(key);
        long endTime = System.currentTimeMillis();
        promise.resolve(ret);

        reportDataStoreEvent(NAME_GET + key, true, TextUtils.isEmpty(ret), startTime, endTime);
    }

    /**
     * Adds the current page from the event-center handler. The caller supplies both timestamps, so
     * the measured span is whatever the caller wrapped.
     */
    public void reportDataStoreEvent(String nameSuffix, boolean isSuccess, boolean isNull, long startTime, long endTime) {
        DataStoreEventData eventData = new DataStoreEventData();
        eventData.nameSuffix = nameSuffix;
        eventData.page = AdapterCore.getEventCenterHandler().getCurrentPage();
        eventData.success = isSuccess;
        eventData.isNull = isNull;
        eventData.startTime = startTime;
        eventData.endTime = endTime;
        AdapterCore.getEventCenterHandler().reportEvent(eventData);
    }

    /**
     * 先从mmkv中读取，若为空则从旧sp中读取，读取到的值写入mmkv后删除sp中的值
     */
    private String get(String key){
        // Both the bridge get and batchGet route here. An empty string from the adapter counts as
        // missing, so a stored empty value also triggers the fallback read.
        String rlt = AdapterCore.getStorageAdapterHandler().getString(key, "",
                true);
        if (TextUtils.isEmpty(rlt)){
            AdapterCore.getLogHandler().d(TAG, "DataStoreModule, get value by sp, save value to mmkv and delete sp.");
            rlt = (String) PreferencesUtils.getInstance().getObject(DATA_STORE_FILE, key, "", Context.MODE_PRIVATE,
                    true);
            if (TextUtils.isEmpty(rlt)){
                AdapterCore.getLogHandler().e(TAG, "no corresponding value to this key: " + key);
                // Null rather than the empty default is returned when neither store has the key;
                // JS then receives null.
                return null;
            }else {
                set(key, rlt);
                AdapterCore.getLogHandler().d(TAG, "sp date to mmkv success, delete sp");
                // Removal runs only after set has written the value, and set emits its own set_
                // event, so a migrating read reports both a set and a get.
                PreferencesUtils.getInstance().removeAt(DATA_STORE_FILE, key);
            }
        }
        AdapterCore.getLogHandler().d(TAG, "call get("+ key + ") rlt is " + rlt);
        return rlt;
    }

    /**
     * Writes straight to the adapter with no fallback file; success is putString's result and
     * isNull is always reported false.
     */
    @ReactMethod
    public void set(String key, String value) {
        AdapterCore.getLogHandler().d(TAG, "call set("+ key + ", " + value + ")");
        long startTime = System.currentTimeMillis();
        boolean isSuccess = AdapterCore.getStorageAdapterHandler().putString(key, value, true);
        long endTime = System.currentTimeMillis();
        reportDataStoreEvent(NAME_SET + key, isSuccess, false, startTime, endTime);
    }

    /**
     * Calls the private get for each key, so migration happens per key but no per-key get events
     * are sent; one combined event follows, e.g. keys a and b give get_a/b.
     */
    @ReactMethod
    public void batchGet(ReadableArray keys, Promise promise) {
        long startTime = System.currentTimeMillis();
        List<Object> keysList = keys.toArrayList();
        WritableMap retMap = Arguments.createMap();
        List<String> reportKeys = new ArrayList<>();

        // Entries that are not strings are dropped from both the result and the report; empty
        // strings appear in the report but get no map entry.
        for (Object o : keysList) {
            if (o instanceof String) {
                String key = (String) o;
                reportKeys.add(key);
                if (TextUtils.isEmpty((String) o)) {
                    continue;
                }
                retMap.putString(key, this.get(key));
            }
        }

        long endTime = System.currentTimeMillis();
        promise.resolve(retMap);
        // The combined event always reports success true and isNull false, whatever the individual
        // lookups returned.
        reportDataStoreEvent(NAME_GET + String.join("/", reportKeys),true,false, startTime, endTime);
    }

    /**
     * Only string values are written, so numbers, booleans, nested maps and nulls are skipped.
     * Each write emits its own set_ event, then one combined event follows; the promise resolves
     * with an empty string.
     */
    @ReactMethod
    public void batchSet(ReadableMap data, Promise promise) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> item = data.toHashMap();
        List<String> reportKeys = new ArrayList<>();
        // HashMap order is unspecified, so the joined key list in the event name need not follow
        // the order sent from JS.
        for (Map.Entry<String, Object> entry : item.entrySet()) {
            String key = entry.getKey();
            Object obj = entry.getValue();
            if (obj instanceof String) {
                String val = (String) obj;
                reportKeys.add(key);
                this.set(key, val);
            }
        }
        long endTime = System.currentTimeMillis();
        promise.resolve("");
        reportDataStoreEvent(NAME_SET + String.join("/", reportKeys),true,false, startTime, endTime);
    }

    /**
     * Gson serializes only isNull and success, because it skips transient fields; name, timing and
     * page are exposed through the getters instead.
     */
    public static class DataStoreEventData implements CaseRunReporter.RunEvent {
        @SerializedName("isNull")
        public boolean isNull = false;

        @SerializedName("success")
        public boolean success = true;

        public transient String nameSuffix;
        public transient long startTime;
        public transient long endTime;
        public transient String page;

        @Override
        public String getId() {
            return CaseRunIds.getEmptyTag(this);
        }

        @Override
        public WeakReference<Object> getPageObject() {
            return null;
        }

        @Override
        public String getPage() {
            return page;
        }

        @Override
        public String getPageId() {
            return CaseRunIds.getEmptyId(this);
        }

        @Override
        public String getTag() {
            return "cache";
        }

        @Override
        public String getName() {
            return "cache_data_store_" + nameSuffix;
        }

        @Override
        public String getLevel() {
            return "info";
        }

        @Override
        public String getDescription() {
            return CaseRunIds.getCaseRunId(this);
        }

        @Override
        public Object getData() {
            return null;
        }

        @Override
        public long getStartTime() {
            return startTime;
        }

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public boolean isFinished() {
            return CaseRunIds.isDisabled(this);
        }
    }

}
