/*
 * Callback contract for a location request: it reports coordinates, an error code or cancellation.
 */
package com.dalveren.react_lib.core

internal interface LocationListener2 {

    fun onLocationReceived(lat: Double, lon: Double)
    fun onError(errorCode: Int)
    fun onCancelled()
}
