/*
 * Request payload holding an encryption key, IV and mode, named in JSON by its SerializedName
 * keys.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class VCSetEncryptParamsRequest(
    @SerializedName("encryptKey")
    val encryptKey: String,

    @SerializedName("encryptIV")
    val encryptIV: String,

    @SerializedName("encryptMode")
    val encryptMode: Int
) : Jsonable()
