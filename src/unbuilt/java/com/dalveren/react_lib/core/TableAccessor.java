/*
 * Static pass-throughs that expose a SortedRowTable's sorted row key set and sorted row map under
 * raw Set and Map signatures.
 */
package com.dalveren.react_lib.core;

import java.util.Map;
import java.util.Set;

public final class TableAccessor<R, C, V> {
    public static Set rowKeySet(SortedRowTable table) {
        return table.sortedRowKeySet();
    }

    public static Map rowMap(SortedRowTable table) {
        return table.sortedRowMap();
    }
}
