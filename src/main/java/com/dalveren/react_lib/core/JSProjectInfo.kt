/*
 * Holds project id, app key and version, which Gson maps to snake_case JSON keys.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class JSProjectInfo(
    @SerializedName("project_id")
    var projectId: String?,
    @SerializedName("app_key")
    var appKey: String?,
    @SerializedName("version")
    var version: String?
)
