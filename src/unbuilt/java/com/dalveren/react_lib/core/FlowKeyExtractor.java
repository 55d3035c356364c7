/*
 * Offers one static helper that returns the CacheMapView from a KeyValueCache's asCache.
 */
package com.dalveren.react_lib.core;

public final class FlowKeyExtractor<K, V> {
  public static CacheMapView extractKey(KeyValueCache v) {
    return v.asCache();
  }
}
