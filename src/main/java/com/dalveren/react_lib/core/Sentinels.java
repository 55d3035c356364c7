/*
 * Three distinct Sentinel constants, each compared by identity. JvmField exposes them as plain
 * static fields.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class Sentinels {
   @kotlin.jvm.JvmField
   @NotNull
   public static final Sentinel NULL = new Sentinel("NULL");
   @kotlin.jvm.JvmField
   @NotNull
   public static final Sentinel UNINITIALIZED = new Sentinel("UNINITIALIZED");
   @kotlin.jvm.JvmField
   @NotNull
   public static final Sentinel DONE = new Sentinel("DONE");
}
