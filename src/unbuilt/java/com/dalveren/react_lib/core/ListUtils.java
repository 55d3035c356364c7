/*
 * Returns Guava's immutable empty list for any source, without reading the argument.
 */
package com.dalveren.react_lib.core;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Utility methods for instantiating lists.
 */
public final class ListUtils {

    public static List emptyList(ListSource src) {
        return ImmutableList.of();
    }

}
