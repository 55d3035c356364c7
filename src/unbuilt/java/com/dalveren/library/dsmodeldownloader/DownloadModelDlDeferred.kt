/*
 * Suspends until the config and endpoint tasks have completed, then runs the model download with
 * the same arguments and returns its response.
 */
package com.dalveren.library.dsmodeldownloader

import com.dalveren.react_lib.core.CommandResponse

internal suspend fun downloadModelDlDeferred(
    appnameRegion: String,
    ivFeature: String,
    productLine: String,
    modelType: String,
    trackingData: String,
): CommandResponse {
    DSModelDownloader.configJsonTask.await()
    DSModelDownloader.endpointJsonTask.await()
    return DSModelDownloader.downloadModel(
        appnameRegion,
        ivFeature,
        productLine,
        modelType,
        trackingData,
    )
}
