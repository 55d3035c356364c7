package com.dalveren.web.sdk.bridge.protocol.externallink

import com.google.gson.annotations.SerializedName

/**
 * The link the page asks to open outside the app.
 */
data class OpenExternalLinkRequest(@SerializedName("url") val url: String?)
