/*
 * Experimental marker contract adding nothing beyond BaseMarkerContract.
 */
package com.dalveren.react_lib.core;

@ExperimentalMarker
@SinceVersion(
        version = "1.3"
)
@ApiStatusMarker
public interface ChatMarkerContract extends BaseMarkerContract {
}
