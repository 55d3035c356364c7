/*
 * Implements a key-value string store for JavaScript under the module name SPSZStorage. Reads and
 * writes go to the storage returned by AppLogger.getStorage. A read that finds nothing there falls
 * back to a LocalStore file, and a value found there is moved into the primary storage. Every set,
 * get and batch operation times itself and reports a cache event with success and empty-result
 * flags to the tracker. Batch calls reuse the single-key helpers, so a batch produces one event
 * per key plus one event for the batch.
 */
package com.dalveren.bke.lib.compactmodule.rn;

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
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.EventModel;
import com.dalveren.react_lib.core.LocalStore;
import com.dalveren.react_lib.core.NullnessQualifier3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@ReactModule(name = "SPSZStorage")
public class DataStoreModule extends ReactContextBaseJavaModule {

    public DataStoreModule(@NullnessQualifier3 ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * This is the LocalStore file consulted by the private get fallback. Values are removed from
     * it once they have been copied into the primary storage.
     */
    private static final String DATA_STORE_FILE = "rn_store_data";
    private static final String TAG = "DataStoreModule";

    /**
     * These prefixes are combined with the key, or with slash-joined keys for batches, to form the
     * event name suffix. For example, "get_" and "foo" give the event name
     * cache_data_store_get_foo.
     */
    private static final String NAME_SET = "set_";
    private static final String NAME_GET = "get_";
    private static final String NAME_DEL = "del_";

    @Override
    public @NullnessQualifier3
    String getName() {
        return "SPSZStorage";
    }

    @ReactMethod
    public void batchSet(ReadableMap keyValues, Promise promise) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> map = keyValues.toHashMap();
        ArrayList<String> keys = new ArrayList<>();

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            if (value instanceof String) {
                String valueStr = (String) value;
                keys.add(key);
                set(key, valueStr);
            }
        }

        long endTime = System.currentTimeMillis();
        promise.resolve("");

        reportDataStoreEvent(NAME_SET + String.join("/", keys), true, false, startTime, endTime);
    }

    @ReactMethod
    public void batchGet(ReadableArray keys, Promise promise) {
        long startTime = System.currentTimeMillis();

        // Entries that are not Strings are ignored. Each String key, including an empty one, is
        // added to tempKeys for the event name.
        ArrayList<Object> arrayList = keys.toArrayList();
        WritableMap map = Arguments.createMap();
        ArrayList<String> tempKeys = new ArrayList<>();

        for (Object key : arrayList) {
            if (key instanceof String) {
                String tempKey = (String) key;
                tempKeys.add(tempKey);
                // An empty key appears in the batch event name but is never looked up, so it has
                // no entry in the resolved map.
                if (TextUtils.isEmpty((String) key)) { continue; }
                // A key found in neither store gets null from the private get. putString then
                // records the key with a null value.
                String value = get(tempKey);
                map.putString(tempKey, value);
            }
        }

        long endTime = System.currentTimeMillis();
        promise.resolve(map);

        reportDataStoreEvent(NAME_GET + String.join("/", tempKeys), true, false, startTime, endTime);
    }


    @ReactMethod
    public void set(String key, String value) {
        AdapterCore.getLogHandler().d(TAG, "call set(" + key + ", " + value + ")");
        long startTime = System.currentTimeMillis();
        boolean success = AppLogger.getStorage().put(key, value, true);

        long endTime = System.currentTimeMillis();

        reportDataStoreEvent(NAME_SET + key, success, false, startTime, endTime);
    }

    @ReactMethod
    public void get(String key, Promise promise) {
        long startTime = System.currentTimeMillis();
        String rlt = get(key);
        long endTime = System.currentTimeMillis();
        promise.resolve(rlt);

        // isNull is true when the lookup gave null or an empty string. The success flag is always
        // true here.
        reportDataStoreEvent(NAME_GET + key, true, TextUtils.isEmpty(rlt), startTime, endTime);
    }

    @ReactMethod
    public void load(String key, boolean force) {

    }

    /**
     * This resolves a value in two stages. The primary storage is read first, with an empty-string
     * default, and the LocalStore file is read only when that result is empty. Because both reads
     * treat empty as missing, a stored empty string comes back as null.
     */
    private String get(String key) {
        String rlt = AppLogger.getStorage().getString(key, "", true);

        if (TextUtils.isEmpty(rlt)) { //如果mmkv没有，就去sp里查找，如果找到了，就存入mmkv，并删除sp中的数据
            AdapterCore.getLogHandler().d(TAG, "DataStoreModule, get value by sp, save value to mmkv and delete sp.");
            rlt = (String) LocalStore.getInstance().getValue(DATA_STORE_FILE, key, "", 0, true);
            if (TextUtils.isEmpty(rlt)) {
                AdapterCore.getLogHandler().e(TAG, "no corresponding value to this key: " + key);
                return null;
            }

            set(key, rlt);

            AdapterCore.getLogHandler().d(TAG, "sp date to mmkv success, delete sp");
            LocalStore.getInstance().remove(DATA_STORE_FILE, key);
        }

        AdapterCore.getLogHandler().d(TAG, "call get(" +  key +  ") rlt is " + rlt);
        return rlt;
    }

    /**
     * Gson serializes only isNull and success, because the transient fields are left out. The
     * tracker reads timing, page and name through the getters instead.
     */
    public static class DataStoreEventData implements EventModel.Event {
        @SerializedName("isNull")
        public boolean isNull = false;
        @SerializedName("success")
        public boolean success = true;

        public transient String page;
        public transient long startTime;
        public transient long endTime;
        public transient String nameSuffix;

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public String getName() {
            return "cache_data_store_" + nameSuffix;
        }

        @Override
        public String getPage() {
            return page;
        }

        @Override
        public long getStartTime() {
            return startTime;
        }

        @Override
        public Object getData() {
            return null;
        }

        @Override
        public String getLevel() {
            return "info";
        }

        @Override
        public WeakReference<Object> getPageObject() {
            return null;
        }

        @Override
        public String getTag() {
            return "cache";
        }
    }


    /**
     * The page is taken from the tracker at the time of reporting, which comes after the storage
     * work has finished, not at startTime.
     */
    public void reportDataStoreEvent(String nameSuffix, boolean success, boolean isNull, long startTime, long endTime) {
        DataStoreEventData data = new DataStoreEventData();
        data.nameSuffix = nameSuffix;
        data.page = AppLogger.getTracker().getCurrentPage();
        data.success = success;
        data.isNull = isNull;
        data.startTime = startTime;
        data.endTime = endTime;

        AppLogger.getTracker().report(data);
    }



}
