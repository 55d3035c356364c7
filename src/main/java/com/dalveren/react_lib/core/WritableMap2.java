/*
 * Declares a String-keyed map that is read through the ReadableMapLike getters and written through
 * typed put methods, plus merge and copy. The interface holds no code: the overrides only add
 * nullness annotations, so implementations decide how values are stored and how keys compare. The
 * string, array and map getters may return null, while the iterators and hash-map views are marked
 * non-null.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * a.Map.Entry对象是使用一个key对应一个value。在Map中定义了entrySet()方法用于获取存入的全部对象，
 * 而这个方法将返回一个Set类接口实例化，每一个Set之中的对象是一个Map.Entry对应值
 */
public interface WritableMap2 extends ReadableMapLike {

    /**
     * Redeclares the ReadableMapLike getters with the same nullness annotations and adds the put
     * methods of a writable String-keyed map.
     */
    @NonNull
    @Override
    Iterator<Map.Entry<String, Object>> getEntryIterator();

    @NonNull
    @Override
    Iterator<Map.Entry<String, Object>> getEntryIterator(boolean compareKey);

    @Override
    boolean hasKey(@NonNull String name);

    @Override
    boolean isNull(@NonNull String name);

    @Override
    boolean getBoolean(@NonNull String name);

    @Override
    double getDouble(@NonNull String name);

    @Override
    int getInt(@NonNull String name);

    @Nullable
    @Override
    String getString(@NonNull String name);

    @Nullable
    @Override
    ReadableArray2 getArray(@NonNull String name);

    @Nullable
    @Override
    ReadableMapLike getMap(@NonNull String name);

    /**
     * Returns a WritableMap2, so the copy can itself be written to.
     */
    WritableMap2 copy();

    @NonNull
    @Override
    HashMap<String, Object> toHashMap();

    @NonNull
    @Override
    HashMap<String, Object> toHashMap(boolean compareKey);

    void putNull(@NonNull String key);

    void putDouble(@NonNull String key, double value);

    void putInt(@NonNull String key, int value);

    void putBoolean(@NonNull String key, boolean value);

    /**
     * value is marked nullable here, as in putMap and putArray; putNull names the null case
     * directly.
     */
    void putString(@NonNull String key, @Nullable String value);

    /**
     * The source can be any ReadableMapLike, not only another WritableMap2.
     */
    void merge(@NonNull ReadableMapLike source);

    void putMap(@NonNull String key, @Nullable ReadableMapLike value);

    void putArray(@NonNull String key, @Nullable ReadableArray2 value);
}
