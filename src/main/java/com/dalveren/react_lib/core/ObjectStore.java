/*
 * A contract for storing objects, optionally with their type, and fetching or removing them by
 * integer id.
 */
package com.dalveren.react_lib.core;

public interface ObjectStore {
    /**
     * 64 KiB, that is 65536.
     */
    public static final int MAX_SIZE = 1024 * 64;

    <T> void put(T obj);

    void clear();

    void remove(int id);

    @Deprecated
    <T> void putTyped(T obj, Class<T> type);

    <T> T getTyped(int id, Class<T> type);

    <T> T getOrDefault(int id, Class<T> defaultType);
}
