/*
 * A Map type that also exposes its backing map and a lookup that returns a default value.
 */
package com.dalveren.react_lib.core;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface MapAccessor<K, V> extends Map<K, V>, kotlin.jvm.internal.markers.KMappedMarker {

  @NotNull
  Map<K, V> getMap();

  V getOrDefaultValue(K key);
}
