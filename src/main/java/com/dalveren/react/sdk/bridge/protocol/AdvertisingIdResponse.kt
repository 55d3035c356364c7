/*
 * Holds one advertising ID string as a Jsonable bridge response.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.dalveren.react_lib.core.Jsonable

data class AdvertisingIdResponse(
    val advertisingId: String
) : Jsonable()
