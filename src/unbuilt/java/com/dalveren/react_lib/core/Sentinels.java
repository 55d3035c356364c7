package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

/**
 * Shared named marker objects, each created once per class load.
 */
public final class Sentinels {
   @FieldMarker4
   @NotNull
   public static final Sentinel NULL = new Sentinel("NULL");
   @FieldMarker4
   @NotNull
   public static final Sentinel UNINITIALIZED = new Sentinel("UNINITIALIZED");
   @FieldMarker4
   @NotNull
   public static final Sentinel DONE = new Sentinel("DONE");
}
