/*
 * Holds one string constant, CANNOT_SHOW, for code that looks it up by name.
 */
package com.dalveren.react_lib.core;

public class FingerprintStrings {
    public static final String CANNOT_SHOW = "fingerprint_cannot_show";
}
