/*
 * Read-only, map-style access by string key: typed getters, type and dynamic lookups, nested maps
 * and arrays, conversion to a HashMap and entry iteration, some with an overload taking readSelf.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public interface ReadableMapLike {
    /**
     * hasKey and isNull let callers check a key before using a typed getter.
     */
    boolean hasKey(@NonNull String name);
    
    boolean isNull(@NonNull String name);
    
    boolean getBoolean(@NonNull String name);
    
    double getDouble(@NonNull String name);
    
    int getInt(@NonNull String name);
    
    @Nullable
    String getString(@NonNull String name);
    
    @Nullable
    ReadableArray2 getArray(@NonNull String name);
    
    Marker14 getType(String name);
    
    DynamicValue getDynamic(String name);
    
    @NonNull
    HashMap<String, Object> toHashMap();
    
    @NonNull
    HashMap<String, Object> toHashMap(boolean readSelf);
    
    Object get();
    
    @Nullable
    ReadableMapLike getMap(@NonNull String name);
    
    @NonNull
    Iterator<Map.Entry<String, Object>> getEntryIterator();
    
    @NonNull
    Iterator<Map.Entry<String, Object>> getEntryIterator(boolean readSelf);
}
