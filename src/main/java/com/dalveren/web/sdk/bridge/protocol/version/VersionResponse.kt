package com.dalveren.web.sdk.bridge.protocol.version

import com.dalveren.react_lib.core.Jsonable
import com.google.gson.annotations.SerializedName

/**
 * Reply to checkVersion: the version number and the app version text.
 */
open class VersionResponse(
    @SerializedName("version") val version: Int,
    @SerializedName("appver") val appver: String
) : Jsonable()
