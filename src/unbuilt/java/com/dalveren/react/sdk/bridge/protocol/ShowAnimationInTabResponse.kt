package com.dalveren.react.sdk.bridge.protocol

import com.dalveren.navigator.d

/**
 * With no SerializedName, Gson uses the property name showing as the key.
 */
data class ShowAnimationInTabResponse(
    val showing: Boolean
) : d()
