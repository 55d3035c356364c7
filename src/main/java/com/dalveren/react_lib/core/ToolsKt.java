package com.dalveren.react_lib.core;

public final class ToolsKt
{
    @kotlin.WasExperimental(markerClass = kotlin.ExperimentalStdlibApi.class)
    @kotlin.SinceKotlin(version = "1.6")
    public static final <T> ReflectiveFunction placeholder() {
        // Always throws here; the message says an intrinsic serves real calls.
        throw new UnsupportedOperationException("This function is implemented as an intrinsic on all supported platforms.");
    }
}
