/*
 * Compile-time build metadata for a location add-on, inlined by javac into readers.
 */
package com.dalveren.react_lib.core;

public final class LocationAddonBuildConfig {
    public static final String libraryPackageName = "com.dalveren.addon.location";
    public static final String buildType = "release";
    public static final boolean debug = false;
}
