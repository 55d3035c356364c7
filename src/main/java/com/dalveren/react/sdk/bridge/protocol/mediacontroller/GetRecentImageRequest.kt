/*
 * Holds one non-null Int, creationTimeLimit, in a Jsonable subclass.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.react_lib.core.Jsonable

data class GetRecentImageRequest(
    val creationTimeLimit: Int
) : Jsonable()
