/*
 * Static null helpers. Both checkNotNull overloads use Objects.requireNonNull, so they return the
 * argument unchanged or throw NullPointerException; isNullOrEmpty treats a null map the same as an
 * empty one.
 */
package com.dalveren.react_lib.core;

import java.util.Objects;

public final class NullChecks {
    public static <T> T checkNotNull(T obj) {
        return Objects.requireNonNull(obj);
    }

    public static
    <T> T checkNotNull(T obj, String msg) {
        return Objects.requireNonNull(obj, msg);
    }

    public static boolean isNullOrEmpty(java.util.Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
