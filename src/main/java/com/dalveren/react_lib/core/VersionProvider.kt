package com.dalveren.react_lib.core

import com.dalveren.web.sdk.bridge.protocol.version.VersionResponse

/**
 * Single source of the checkVersion reply for callers.
 */
interface VersionProvider {

    fun getVersion(): VersionResponse

    companion object {
        /** The live chat page's own provider: always a new reply with the fixed values 1 and "0.0.1". */
        operator fun invoke(): VersionProvider = object : VersionProvider {
            override fun getVersion() = VersionResponse(1, "0.0.1")
        }
    }
}
