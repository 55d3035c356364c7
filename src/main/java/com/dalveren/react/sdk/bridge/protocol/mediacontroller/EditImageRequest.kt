/*
 * Carries only an optional source string, which may be null.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.react_lib.core.Jsonable

data class EditImageRequest(
    val source: String?
) : Jsonable()
