/*
 * Jsonable response with one boolean telling whether the animation is showing.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.dalveren.react_lib.core.Jsonable

data class ShowAnimationInTabResponse(
    val showing: Boolean
) : Jsonable()
