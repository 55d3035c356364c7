/*
 * Implements a string key-value store on top of the storage adapter from AdapterCore, with a
 * separate process-wide in-memory map and a timing event posted after each persistent read or
 * write. Reads go through the private get, which, when the adapter has no value, looks the key up
 * in the preferences file rn_store_data, copies a found value into the adapter through setSync and
 * then deletes it from preferences, so older values move over on first read. Async and sync
 * variants run the same steps; async ones resolve the promise before posting the event, sync ones
 * return the value. The memory methods touch only the static map.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.CaseRunIds;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CaseRunReporter;
import com.dalveren.react_lib.core.PreferencesUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataStoreModuleImpl {
    /**
     * Event object handed to the event center; Gson serializes success and isNull under their
     * SerializedName keys, while the transient fields are skipped by Gson and reach the event
     * center only through the getters.
     */
    public static class DataStoreEventData implements CaseRunReporter.RunEvent {
        @SerializedName("success")
        public boolean success = true;

        @SerializedName("isNull")
        public boolean isNull = false;

        /**
         * Callers set this to get_ or set_ plus the key, or plus all keys joined by slashes for
         * batch calls.
         */
        public transient String nameSuffix;
        public transient String page;
        public transient long startTime;
        public transient long endTime;

        @Override
        public String getDescription() {
            return CaseRunIds.getCaseRunId(this);
        }

        @Override
        public String getId() {
            return CaseRunIds.getEmptyTag(this);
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

        @Override
        public String getTag() {
            return "cache";
        }

        @Override
        public String getName() {
            // For a set of key theme the suffix is set_theme, giving cache_data_store_set_theme.
            return "cache_data_store_" + nameSuffix;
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
        public WeakReference<Object> getPageObject() {
            return null;
        }
    }

    private static final String TAG = "DataStoreModuleImpl";

    private static final String DATA_STORE_FILE = "rn_store_data";

    /**
     * Static, so every impl instance, whichever module created it, shares one map; it is never
     * loaded from or written to the persistent store.
     */
    private static Map<String, String> mCache = new HashMap<>();

    private static final String NAME_GET = "get_";
    private static final String NAME_SET = "set_";

    /**
     * Resolves a map from each non-empty string key to its value, with null for keys that have no
     * value in either the adapter or preferences; non-string entries are skipped.
     */
    public void batchGet(ReadableArray keys, Promise promise) {
        long start = System.currentTimeMillis();
        ArrayList<Object> keyList = keys.toArrayList();
        WritableMap writableMap = Arguments.createMap();
        ArrayList<String> stringKeys = new ArrayList<>();
        for (Object key : keyList) {
            String s;
            if (key instanceof String) {
                // The key is recorded for the event name before the empty check, so an empty key
                // still adds an empty segment to the joined name.
                stringKeys.add((String) key);
                s = (String) key;
            } else {
                continue;
            }
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // Each lookup may migrate a preferences value and post its own set event, in addition
            // to the single batch event below.
            String value = get(s);
            writableMap.putString(s, value);
        }
        long end = System.currentTimeMillis();

        promise.resolve(writableMap);
        // The event is posted with success true and isNull false whatever the lookups returned;
        // keys a and b give the suffix get_a/b.
        reportDataStoreEvent(NAME_GET + String.join("/", stringKeys), true, false, start, end);
    }



    /**
     * Same loop as batchGet, but the map is returned to the blocking JavaScript call after the
     * event is posted.
     */
    public WritableMap batchGetSync(ReadableArray keys) {
        long start = System.currentTimeMillis();
        ArrayList<Object> keyList = keys.toArrayList();
        WritableMap writableMap = Arguments.createMap();
        ArrayList<String> stringKeys = new ArrayList<>();


        for (Object key : keyList) {
            String s;
            if (key instanceof String) {
                stringKeys.add((String) key);
                s = (String) key;
            } else {
                continue;
            }
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            String value = get(s);
            writableMap.putString(s, value);
        }

        long end = System.currentTimeMillis();

        reportDataStoreEvent(NAME_GET + String.join("/", stringKeys), true, false, start, end);
        return writableMap;
    }

    /**
     * Writes each entry whose value is a string and skips the rest, which also leaves them out of
     * the event name; key order in that name follows HashMap iteration, not the caller's order.
     */
    public void batchSet(ReadableMap keyValueMap, Promise promise) {
        long start = System.currentTimeMillis();

        HashMap<String, Object> hashMap = keyValueMap.toHashMap();

        ArrayList<String> stringKeys = new ArrayList<>();
        Iterator<Map.Entry<String, Object>> iterator = hashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                stringKeys.add(key);
                set(key, (String) value, null);
            }
        }

        long end = System.currentTimeMillis();
        // Resolves an empty string whatever each putString returned; the per-key outcome appears
        // only in the set events that set posts.
        promise.resolve("");
        reportDataStoreEvent(NAME_SET + String.join("/", stringKeys), true, false, start, end);
    }

    /**
     * Same writes as batchSet, returning an empty string to the blocking caller.
     */
    public String batchSetSync(ReadableMap keyValueMap) {
        long start = System.currentTimeMillis();

        HashMap<String, Object> hashMap = keyValueMap.toHashMap();

        ArrayList<String> stringKeys = new ArrayList<>();
        Iterator<Map.Entry<String, Object>> iterator = hashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                stringKeys.add(key);
                set(key, (String) value, null);
            }
        }

        long end = System.currentTimeMillis();

        reportDataStoreEvent(NAME_SET + String.join("/", stringKeys), true, false, start, end);

        return "";
    }

    /**
     * Resolves null for a missing key, and the event then carries isNull true.
     */
    public void get(String key, Promise promise) {
        long start = System.currentTimeMillis();
        String result = get(key);
        long end = System.currentTimeMillis();

        promise.resolve(result);
        reportDataStoreEvent(NAME_GET + key, true, TextUtils.isEmpty(result), start, end);
    }

    public String getSync(String key) {

        long start = System.currentTimeMillis();
        String result = get(key);
        long end = System.currentTimeMillis();
        reportDataStoreEvent(NAME_GET + key, true, TextUtils.isEmpty(result), start, end);
        AdapterCore.getLogHandler().d(TAG, "call get("+key+") rlt is "+result);
        // The private get yields a non-empty string or null, so a missing key returns null here.
        return TextUtils.isEmpty(result) ? null : result;
    }

    public void memoryClear(Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "call memoryClear");
        // Clears only the in-memory map; persisted values stay.
        mCache.clear();
        promise.resolve(true);
    }

    public void memoryGet(String key,Promise promise) {
        // Reads the in-memory map alone, with no fallback to the adapter or preferences; a missing
        // or empty value resolves null.
        String result = mCache.get(key);
        AdapterCore.getLogHandler().d(TAG, "call memoryGet("+key+") result is "+result);
        promise.resolve(TextUtils.isEmpty(result) ? null : result);
    }

    public void memorySet(String key, String value, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "call memorySet("+key + ", "+ value+")");
        // An empty or null value deletes the key, so memoryGet later resolves null for it, the
        // same as for a key never set.
        if(TextUtils.isEmpty(value)){
            mCache.remove(key);
        } else {
            mCache.put(key,value);
        }
        promise.resolve(true);
    }


    /**
     * @param tagName    The reported event name is 'cache_data_store_' + tagName
     */
    public void reportDataStoreEvent(String tagName, boolean success, boolean isNull,
            long start, long end) {
        // The page name is read when the event is built, after the operation has ended, not when
        // it started.
        DataStoreEventData reportData = new DataStoreEventData();
        reportData.nameSuffix = tagName;
        reportData.page = AdapterCore.getEventCenterHandler().getCurrentPageName();
        reportData.success = success;
        reportData.isNull = isNull;
        reportData.startTime = start;
        reportData.endTime = end;
        AdapterCore.getEventCenterHandler().postEvent(reportData);
    }


    /**
     * The promise may be null for batch and migration callers. The promise resolves with the
     * putString result, which also feeds the event.
     */
    public void set(String key, String value, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "call set("+key+", "+ value+")");
        long start = System.currentTimeMillis();
        // The adapter's boolean result becomes both the resolved value and the event's success
        // flag.
        boolean result = AdapterCore.getStorageAdapterHandler().putString(key, value, true);
        long end = System.currentTimeMillis();
        if(promise != null) {
            promise.resolve(result);
        }
        reportDataStoreEvent(NAME_SET+key, result, false, start, end);
    }

    /**
     * Same write as set but returns the result; the private get relies on this return to decide
     * whether the preferences entry may be deleted.
     */
    public boolean setSync(String key, String value) {
        AdapterCore.getLogHandler().d(TAG, "call set("+key+", "+ value+")");
        long start = System.currentTimeMillis();
        boolean result = AdapterCore.getStorageAdapterHandler().putString(key, value, true);
        long end = System.currentTimeMillis();

        reportDataStoreEvent(NAME_SET+key, result, false, start, end);
        return result;
    }

    private String get(String key) {
        // The default is an empty string, so a missing key and a stored empty string both take the
        // fallback path.
        String v = AdapterCore.getStorageAdapterHandler().getString(key, "", true);
        if(TextUtils.isEmpty(v)){
            // Fall back to the shared preferences value, move it to mmkv and delete it there.
            AdapterCore.getLogHandler().d( TAG, "DataStoreModule, get value by sp, save value to mmkv and delete sp.");
            v = (String) PreferencesUtils.getInstance().getObject(DATA_STORE_FILE, key, "", 0, true);
            if(TextUtils.isEmpty(v)){
                AdapterCore.getLogHandler().e( TAG, "no corresponding value to this key: " + key);
                // Missing from both stores yields null rather than an empty string.
                return null;
            }else{
                // Only a successful write deletes the preferences entry; if it fails, the
                // preferences value is still returned and the copy is tried again on the next
                // read, which also posts a set event each time.
                if (this.setSync(key, v)) {
                    AdapterCore.getLogHandler().d( TAG,"sp date to mmkv success, delete sp");
                    PreferencesUtils.getInstance().removeAt(DATA_STORE_FILE,key);
                }
            }
        }
        AdapterCore.getLogHandler().d(TAG, "call get("+key+") rlt is "+v);
        // Here v is non-empty, taken either from the adapter or from the preferences fallback.
        return v;
    }

    // Intentionally a no-op.
    public void load(String file, boolean sharedOnly) {
    }
}
