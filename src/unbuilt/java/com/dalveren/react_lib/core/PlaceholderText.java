/*
 * Both lookups ignore the given resource config and always return an empty string.
 */
package com.dalveren.react_lib.core;

public final class PlaceholderText {

    public static String getPlaceholder(ResourceConfigs.ResourceConfig resourceConfig) {
        return "";
    }

    public static String getHint(ResourceConfigs.ResourceConfig resourceConfig) {
        return "";
    }
}
