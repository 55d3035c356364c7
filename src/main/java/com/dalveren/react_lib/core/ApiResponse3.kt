/*
 * Holds a reply's code and message; only code 0 counts as success.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class ApiResponse3 {
    @SerializedName("code")
    var code: Int = -1
    @SerializedName("msg")
    var msg: String = ""

    val isSuccess: Boolean
        get() = code == 0

}
