/*
 * Compile-time constants for a module: its package name, its build type, a default empty JSON
 * object string and a debug flag.
 */
package com.dalveren.react_lib.core;

public final class ModuleConstants {
    /**
     * 模块包名
     */
    public static final String packageName = "io.invertase.firebase";
    public static final String buildType = "release";
    /**
     * 默认的JSON字符串
     */
    public static final String emptyJson = "{}";

    public static final boolean debug = false;
}
