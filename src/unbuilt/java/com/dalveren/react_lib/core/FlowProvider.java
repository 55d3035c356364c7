/*
 * Declares a single method that returns a ChatMarkerContract for a given boolean flag.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

@ExperimentalMarker
@RequireKotlin(version = "1.3")
@ExperimentalMarker3
public interface FlowProvider extends VersionedMarker2 {
    @NotNull
    @ExperimentalMarker
    @ExperimentalMarker3
    ChatMarkerContract getFlow(boolean enableBlackList);
}
