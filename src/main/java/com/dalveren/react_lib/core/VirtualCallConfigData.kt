/*
 * Gson model whose JSON key config holds one VirtualCallConfig.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class VirtualCallConfigData(
    @SerializedName("config")    val config: VirtualCallConfig
)
