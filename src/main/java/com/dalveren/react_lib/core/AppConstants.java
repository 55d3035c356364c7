/*
 * Holds a shared singleton instance and a DEBUG flag fixed at false; init has an empty body.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

@androidx.annotation.Keep
public final class AppConstants {
    @NotNull
    public static final AppConstants INSTANCE = new AppConstants();
    @kotlin.jvm.JvmField
    public static final boolean DEBUG = false;

    @androidx.annotation.Keep
    public static void init(){
    }

}
