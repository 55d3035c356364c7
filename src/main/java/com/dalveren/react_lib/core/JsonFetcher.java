/*
 * Key lookup: get returns a JsonObject, possibly for a null key; contains tests presence.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

public interface JsonFetcher {
   JsonObject get(@Nullable String key);

   boolean contains(String key);
}
