/*
 * Holds constants: a disabled flag, a package name, a release build label and a null default tag.
 */
package com.dalveren.react_lib.core;

public final class RenameConfig {

    public static final boolean IS_ENABLED = false;
    public static final String RENAME_PACKAGE = "com.BV.LinearGradient.rename";
    public static final String RELEASE_BUILD = "release";
    public static final String DEFAULT_TAG = null;


}
