package com.dalveren.react_lib.core;

import java.util.List;

/**
 * A key-value cache change: type 0 is the MMKV store, 2 the preferences file store; mmapId names
 * the store. Items are written, keys removed; clear with neither wipes the store.
 */
public class CacheCommand {
    public int type;
    public String mmapId;
    public boolean clear;
    public List<Entry> items;
    public List<String> keys;

    public static class Entry {
        public String key;
        public Object value;
        public int valueType;
    }
}
