package com.dalveren.react_lib.core;

/**
 * Utility class to build display names of {@link DisplayOptions} objects.
 */
public final class DisplayNames {

    /**
     * A null displayOptions throws NullPointerException here and in describeWithFlag.
     */
    public static String describe(DisplayOptions displayOptions) {
        return displayOptions.render(false);
    }

    public static String describeWithFlag(DisplayOptions displayOptions, boolean useLocale) {
        // Keeps the second argument false like describe; only the locale flag varies.
        return displayOptions.renderWith(useLocale, false);
    }

    /**
     * Always returns an empty String.
     */
    public static String describeEmpty(DisplayOptions displayOptions, boolean useLocale, boolean abbreviate) {
        return "";
    }
}
