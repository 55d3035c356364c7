/*
 * Gson-serialized error payload with a required errorCode and an optional extraInfo; toString
 * prints both under the label VCErrorResponse.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class VcErrorResponse(
    @SerializedName("errorCode")
    val errorCode: Int,
    @SerializedName("extraInfo")
    val extraInfo: String? = null,
) : Jsonable() {
    override fun toString(): String {
        return "VCErrorResponse(errorCode=$errorCode, extraInfo=$extraInfo)"
    }
}
