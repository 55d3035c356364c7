/*
 * Stand-in for MMKV (com.tencent.mmkv.MMKV), whose memory-mapped native store cannot load on the
 * JVM. Each store id keeps its values in memory for the life of the process; the crypt key and
 * the multi-process mode are accepted and not used. Called members only.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> STORES = new ConcurrentHashMap<>();
    private static volatile String rootDir;

    private final String mmapId;
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private MMKV(String mmapId) {
        this.mmapId = mmapId;
    }

    public static String initialize(Context context) {
        if (rootDir == null) {
            rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        }
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    private static MMKV open(String mmapId) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV store = STORES.get(mmapId);
        if (store == null) {
            MMKV fresh = new MMKV(mmapId);
            store = STORES.putIfAbsent(mmapId, fresh);
            if (store == null) {
                store = fresh;
            }
        }
        return store;
    }

    public static MMKV mmkvWithID(String mmapId) { return open(mmapId); }
    public static MMKV mmkvWithID(String mmapId, int mode) { return open(mmapId); }
    public static MMKV mmkvWithID(String mmapId, int mode, String cryptKey) { return open(mmapId); }
    public static MMKV defaultMMKV() { return open(DEFAULT_ID); }
    public static MMKV defaultMMKV(int mode, String cryptKey) { return open(DEFAULT_ID); }

    public String mmapID() {
        return mmapId;
    }

    private Object get(String key) {
        return key == null ? null : values.get(key);
    }

    private MMKV put(String key, Object value) {
        if (key != null) {
            if (value == null) values.remove(key); else values.put(key, value);
        }
        return this;
    }

    public boolean encode(String key, boolean value) { put(key, value); return true; }
    public boolean encode(String key, int value) { put(key, value); return true; }
    public boolean encode(String key, long value) { put(key, value); return true; }
    public boolean encode(String key, float value) { put(key, value); return true; }
    public boolean encode(String key, String value) { put(key, value); return true; }
    public boolean encode(String key, Set<String> value) { put(key, value == null ? null : new HashSet<>(value)); return true; }
    public boolean encode(String key, byte[] value) { put(key, value == null ? null : value.clone()); return true; }
    public boolean encodeBool(String key, boolean value) { return encode(key, value); }
    /** Stored as the value's parcel bytes, as MMKV does; read back through its CREATOR. */
    public boolean encode(String key, android.os.Parcelable value) {
        if (value == null) { put(key, null); return true; }
        android.os.Parcel parcel = android.os.Parcel.obtain();
        value.writeToParcel(parcel, 0);
        put(key, parcel.marshall());
        parcel.recycle();
        return true;
    }
    public <T extends android.os.Parcelable> T decodeParcelable(String key, Class<T> type) {
        Object bytes = values.get(key);
        if (!(bytes instanceof byte[])) return null;
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            parcel.unmarshall((byte[]) bytes, 0, ((byte[]) bytes).length);
            parcel.setDataPosition(0);
            return type.cast(((android.os.Parcelable.Creator<?>) type.getField("CREATOR").get(null)).createFromParcel(parcel));
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key) { return getBoolean(key, false); }
    public boolean decodeBool(String key, boolean defaultValue) { return getBoolean(key, defaultValue); }
    public int decodeInt(String key) { return getInt(key, 0); }
    public int decodeInt(String key, int defaultValue) { return getInt(key, defaultValue); }
    public String decodeString(String key) { return getString(key, null); }
    public String decodeString(String key, String defaultValue) { return getString(key, defaultValue); }
    /** The store's used size (here: the length of its keys and values). */
    public long actualSize() {
        long size = 0;
        for (Map.Entry<String, Object> entry : values.entrySet()) size += entry.getKey().length() + String.valueOf(entry.getValue()).length();
        return size;
    }
    public Set<String> decodeStringSet(String key) { return getStringSet(key, null); }

    public void removeValueForKey(String key) { put(key, null); }
    public void clearAll() { values.clear(); }
    public String[] allKeys() { return values.keySet().toArray(new String[0]); }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
        return all.size();
    }

    // SharedPreferences
    @Override public Map<String, ?> getAll() { return new HashMap<>(values); }
    @Override public String getString(String key, String defValue) { Object v = get(key); return v instanceof String ? (String) v : defValue; }
    @SuppressWarnings("unchecked")
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { Object v = get(key); return v instanceof Set ? new HashSet<>((Set<String>) v) : defValues; }
    @Override public int getInt(String key, int defValue) { Object v = get(key); return v instanceof Integer ? (Integer) v : defValue; }
    @Override public long getLong(String key, long defValue) { Object v = get(key); return v instanceof Long ? (Long) v : defValue; }
    @Override public float getFloat(String key, float defValue) { Object v = get(key); return v instanceof Float ? (Float) v : defValue; }
    @Override public boolean getBoolean(String key, boolean defValue) { Object v = get(key); return v instanceof Boolean ? (Boolean) v : defValue; }
    @Override public boolean contains(String key) { return get(key) != null; }
    @Override public Editor edit() { return this; }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }

    // SharedPreferences.Editor: changes apply at once
    @Override public Editor putString(String key, String value) { return put(key, value); }
    @Override public Editor putStringSet(String key, Set<String> values) { return put(key, values == null ? null : new HashSet<>(values)); }
    @Override public Editor putInt(String key, int value) { return put(key, value); }
    @Override public Editor putLong(String key, long value) { return put(key, value); }
    @Override public Editor putFloat(String key, float value) { return put(key, value); }
    @Override public Editor putBoolean(String key, boolean value) { return put(key, value); }
    @Override public Editor remove(String key) { return put(key, null); }
    @Override public Editor clear() { values.clear(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
