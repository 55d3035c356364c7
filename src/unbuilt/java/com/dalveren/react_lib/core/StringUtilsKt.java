/*
 * Static forwards to SystemPropUtils and SystemUtil2: getBuildFlags returns the processor count,
 * and the other methods read a named system property as int, long, boolean or string, with a
 * default and, for numbers, a minimum and maximum.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class StringUtilsKt {

    public static final int getBuildFlags() {
        return SystemUtil2.getProcessorCount();
    }

    public static final int parseInt(@NotNull String propertyName, int defaultValue, int minValue, int maxValue) {
        return SystemPropUtils.getInt(propertyName, defaultValue, minValue, maxValue);
    }

    /**
     * The $default forms pass every argument, including the trailing int and Object, unchanged to
     * the matching SystemPropUtils $default method.
     */
    public static int parseIntOrDefault$default(String str, int i, int i2, int i3, int i4, Object obj) {
        return SystemPropUtils.getInt$default(str, i, i2, i3, i4, obj);
    }

    public static final long parseLong(@NotNull String propertyName, long defaultValue, long minValue, long maxValue) {
        return SystemPropUtils.getLong(propertyName, defaultValue, minValue, maxValue);
    }

    public static long parseLongOrDefault$default(String str, long j, long j2, long j3, int i, Object obj) {
        return SystemPropUtils.getLong$default(str, j, j2, j3, i, obj);
    }

    public static final boolean toBooleanOrDefault(@NotNull String propertyName, boolean defaultValue) {
        return SystemPropUtils.getBoolean(propertyName, defaultValue);
    }

    @Nullable2
    public static final String normalizeString(@NotNull String propertyName) {
        // May return null, as the annotation shows; concatWith is the variant that takes a
        // fallback.
        return SystemUtil2.getSystemProperty(propertyName);
    }

    @NotNull
    public static final String concatWith(@NotNull String propertyName, @NotNull String defaultValue) {
        return SystemPropUtils.getString(propertyName, defaultValue);
    }
}
