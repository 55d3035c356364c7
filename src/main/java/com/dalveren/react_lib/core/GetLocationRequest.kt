/*
 * Gson request body carrying an optional noLocationServiceHint flag, which may be null.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class GetLocationRequest(
    @SerializedName("noLocationServiceHint")
    val noLocationServiceHint: Boolean?
)
