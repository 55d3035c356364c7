/*
 * Holds one task ID, which Gson serializes under the JSON key "taskID".
 */
package com.dalveren.web.sdk.bridge.protocol.deviceinfo

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class UploadDeviceInfoResponse(
    @SerializedName("taskID")
    val taskId: String
) : Jsonable()
