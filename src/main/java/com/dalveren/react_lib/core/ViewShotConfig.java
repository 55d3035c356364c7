/*
 * Static build flags and a key string, all compile-time constants that are inlined into their
 * callers.
 */
package com.dalveren.react_lib.core;

public final class ViewShotConfig {
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = false;
   public static final String VIEW_SHOT_RENAME_KEY = "fr.greweb.reactnativeviewshot.rename";
}
