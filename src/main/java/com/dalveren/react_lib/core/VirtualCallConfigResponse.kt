package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * Data class for virtual call configuration response
 */
data class VirtualCallConfigResponse(
    @SerializedName("code")
    val errorCode: Int,
    
    @SerializedName("data") 
    val data: VirtualCallConfigData?
)
