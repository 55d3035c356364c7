package com.dalveren.react_lib.core;

/**
 * Compile-time constants, so javac inlines them into every reading class.
 */
public final class BuildConfig11
{
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "eu.davidea.flexibleadapter";
    public static final int MIN_API_LEVEL = 18;
    public static final String VERSION_NAME = "5.0.0-b8 built on 2016.09.24";
}
