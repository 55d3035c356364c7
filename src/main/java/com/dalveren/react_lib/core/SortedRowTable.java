/*
 * Narrows Guava's Table so that row keys come back as a SortedSet and the row map as a SortedMap
 * keyed by row.
 */
package com.dalveren.react_lib.core;

import com.google.common.collect.Table;

import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;

@BindingAnnotation
@ApiMarker
public interface SortedRowTable<
        R extends Object,
        C extends Object,
        V extends Object>
    extends Table<R, C, V> {
  @Override
  SortedSet<R> rowKeySet();

  @Override
  SortedMap<R, Map<C, V>> rowMap();
}
