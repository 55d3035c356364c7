/*
 * Collects string pairs into a HashMap, dropping any pair whose key or value is null or empty.
 */
package com.dalveren.shpssdk.data;

import android.text.TextUtils;

import com.dalveren.shpssdk.annotation.MemberNote;

import java.util.HashMap;

public class MapBuilder2 {

    @MemberNote(name = "T14")
    private final HashMap<String, String> map = new HashMap<>();
    @MemberNote(name = "T13")
    private final int capacity;

    public MapBuilder2(int capacity) {
        this.capacity = capacity;
    }

    public HashMap<String, String> getMap() {
        return map;
    }

    public void putNonEmpty(String key, String value) {
        // TextUtils.isEmpty treats null and zero length alike; a rejected pair leaves any earlier
        // value for that key untouched.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

}
