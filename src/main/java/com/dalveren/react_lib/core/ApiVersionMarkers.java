/*
 * Two empty static methods, each carrying the Kotlin SinceKotlin annotation with version 1.2.
 */
package com.dalveren.react_lib.core;

public class ApiVersionMarkers {

    @kotlin.SinceKotlin(version = "1.2")
    public static void versionMarkerOne() {
        // Do nothing.
    }

    @kotlin.SinceKotlin(version = "1.2")
    public static void versionMarkerTwo() {
        // Do nothing.
    }
}
