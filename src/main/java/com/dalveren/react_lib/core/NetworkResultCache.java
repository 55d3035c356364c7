package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;

import java.util.concurrent.ConcurrentHashMap;

/** NetworkRequest2's result cache by key; an entry put with a time (seconds) expires after it. */
public class NetworkResultCache {
    private final ConcurrentHashMap<String, Object[]> entries = new ConcurrentHashMap<>();

    public SSZNetWorkResult get(String key) {
        Object[] e = entries.get(key);
        if (e == null) return null;
        if ((long) e[1] > 0 && System.currentTimeMillis() > (long) e[1]) {
            entries.remove(key, e);
            return null;
        }
        return (SSZNetWorkResult) e[0];
    }

    public void put(String key, SSZNetWorkResult result) {
        entries.put(key, new Object[]{result, 0L});
    }

    public void putWithTime(String key, SSZNetWorkResult result, int seconds) {
        entries.put(key, new Object[]{result, System.currentTimeMillis() + seconds * 1000L});
    }
}
