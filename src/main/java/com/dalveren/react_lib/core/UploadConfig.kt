/*
 * Holds a Gson-mapped upload setting: a key, optional log config items and an upload flag.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class UploadConfig {

    @SerializedName("secret_key")
    var secretKey = ""

    @SerializedName("configs")
    var configs : Array<LogConfigItem>? = emptyArray()

    @SerializedName("can_upload")
    var canUpload : Boolean = false
}
