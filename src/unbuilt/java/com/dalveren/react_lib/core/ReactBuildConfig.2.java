package com.dalveren.react_lib.core;

/**
 * Compile-time constants: javac inlines them into callers, so changing one means rebuilding every
 * user.
 */
public final class ReactBuildConfig {
  public static final String LIBRARY_PACKAGE = "com.otaliastudios.opengl";
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_DEBUG = false;
}
