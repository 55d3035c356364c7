package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

@KeepLive
public final class AppConstants {
    @NotNull
    public static final AppConstants INSTANCE = new AppConstants();
    @FieldMarker4
    public static final boolean DEBUG = false;

    /**
     * Empty; calling it only triggers this class's static initialization.
     */
    @KeepLive
    public static void init(){
    }

}
