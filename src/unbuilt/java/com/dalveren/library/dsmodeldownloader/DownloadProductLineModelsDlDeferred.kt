/*
 * Suspends until the config and endpoint tasks have completed, then runs the product-line download
 * and returns its response.
 */
package com.dalveren.library.dsmodeldownloader

import com.dalveren.react_lib.core.CommandResponse

internal suspend fun downloadProductLineModelsDlDeferred(
    appnameRegion: String,
    ivFeature: String,
    productLine: String,
    trackingData: String,
): CommandResponse {
    DSModelDownloader.configJsonTask.await()
    DSModelDownloader.endpointJsonTask.await()
    return DSModelDownloader.downloadProductLineModels(
        appnameRegion,
        ivFeature,
        productLine,
        trackingData = trackingData,
    )
}
