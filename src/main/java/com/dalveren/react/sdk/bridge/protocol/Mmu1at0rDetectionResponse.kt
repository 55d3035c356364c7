/*
 * Wraps one Boolean detection result as a Jsonable bridge response.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.dalveren.react_lib.core.Jsonable

data class Mmu1at0rDetectionResponse(
    val result: Boolean
) : Jsonable()
