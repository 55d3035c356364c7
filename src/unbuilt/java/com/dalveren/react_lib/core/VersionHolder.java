/*
 * Singleton whose currentVersion builds a new VersionInfo2 of 1, 8, 22 on every call.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class VersionHolder {
   @NotNull
   public static final VersionHolder INSTANCE;

   @TrackedMethod
   @NotNull
   public static final VersionInfo2 currentVersion() {
      return new VersionInfo2(1, 8, 22);
   }

   static {
      INSTANCE = new VersionHolder();
   }
}
