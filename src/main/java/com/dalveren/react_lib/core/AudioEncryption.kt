/*
 * Holds an encryption key, IV and integer mode, read from the JSON fields key, iv and mode.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class AudioEncryption(
    @SerializedName("key")
    val encryptKey: String,
    @SerializedName("iv")
    val encryptIV: String,
    @SerializedName("mode")
    val encryptMode: Int
)
