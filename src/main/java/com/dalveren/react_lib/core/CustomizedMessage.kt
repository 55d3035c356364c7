/*
 * Gson-mapped message text with begin and end Long values, serialized under keys prefixed with
 * customized_.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

internal class CustomizedMessage {
    @SerializedName("customized_begin")
    var begin: Long = 0

    @SerializedName("customized_end")
    var end: Long = 0

    @SerializedName("customized_msg")
    var msg: String = ""
}
