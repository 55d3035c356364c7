package com.dalveren.react_lib.core;

public class ApiVersionMarkers {

    @ApiVersion(version = "1.2")
    public static void versionMarkerOne() {
        // Do nothing.
    }

    @ApiVersion(version = "1.2")
    public static void versionMarkerTwo() {
        // Do nothing.
    }
}
