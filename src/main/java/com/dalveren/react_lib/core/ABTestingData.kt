/*
 * Gson-mapped pair of nullable strings read from the JSON keys name and value.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class ABTestingData(
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: String?,
)
