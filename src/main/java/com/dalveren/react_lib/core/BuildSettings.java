/*
 * Holds fixed build constants: version code 1 named "1.0", a non-debuggable release build type,
 * and an empty flavor name.
 */
package com.dalveren.react_lib.core;

public final class BuildSettings {

    public static final int versionCode = 1;
    
    public static final String versionName = "1.0";
    
    public static final boolean debuggable = false;
    
    public static final String packageName = "com.dalveren";
    
    @Deprecated
    public static final String legacyPackageName = "com.dalveren";
    
    public static final String buildType = "release";
    
    public static final String flavorName = "";

}
