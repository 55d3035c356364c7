package com.dalveren.react_lib.core;

/**
 * Static final constants, inlined at compile time into any class reading them.
 */
public final class ExtractorBuildConfig
{
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.google.android.exoplayer2.extractor";
}
