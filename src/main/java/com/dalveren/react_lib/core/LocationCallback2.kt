/*
 * Receives the outcome of a location lookup: coordinates, no location, or an integer error code.
 */
package com.dalveren.react_lib.core

interface LocationCallback2 {
  fun onLocation(lat: Double, lon: Double)

  fun onNoLocation()

  fun onError(errorCode: Int)
}
