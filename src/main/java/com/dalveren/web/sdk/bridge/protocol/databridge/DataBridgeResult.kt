/*
 * Models a data bridge outcome as a sealed type: either a JSON object result or an error code
 * paired with its exception.
 */
package com.dalveren.web.sdk.bridge.protocol.databridge

import com.google.gson.JsonObject

sealed class DataBridgeResult {
    companion object {
        const val KEY_NOT_FOUND_ERROR_CODE = 404
        const val DATA_NOT_FOUND_ERROR_CODE = 405
    }

    data class Success(val result: JsonObject) : DataBridgeResult()
    data class Failure(val errCode: Int, val exception: Exception) : DataBridgeResult()
}
