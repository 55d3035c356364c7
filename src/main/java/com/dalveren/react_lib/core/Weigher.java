/*
 * Strategy that returns an integer weight for a key and its value.
 */
package com.dalveren.react_lib.core;

import com.google.errorprone.annotations.Immutable;

@ApiMarker
@Immutable
public interface Weigher<K, V> {
  int weigh(K key, V value);
}
