/*
 * Points the endpoint file at endpoint.1.json and caches its loaded JSON, or an empty object.
 */
package com.dalveren.library.dsmodeldownloader

import org.json.JSONObject

internal fun initializeEndpointJson() {
    DSModelDownloader.setEndpointFile(DSModelDownloader.resolveFile("endpoint.1.json"))
    DSModelDownloader.endpointJson = DSModelDownloader.loadEndpointFile().output.jsonValue ?: JSONObject()
}
