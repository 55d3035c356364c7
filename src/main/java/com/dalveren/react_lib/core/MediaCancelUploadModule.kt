/*
 * Bridge module that cancels pending uploads. For each vid, it removes the vid's entry from
 * UploadSdkHelper's map and cancels the upload under the mapped media id. A vid with no entry is
 * only logged. Afterwards it sends MediaResponse(0, "") whether or not any id was found.
 */
package com.dalveren.react_lib.core

import android.app.Activity

import com.dalveren.sz.library.mediabridge.bridge.entity.MediaOnlyIdsRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.livechat.mediabridgebank.upload.UploadSdkHelper

class MediaCancelUploadModule(mContext: Activity): AbstractMediaBridge<MediaOnlyIdsRequest>(mContext, MediaOnlyIdsRequest::class.java) {
    override fun getModuleName(): String {
        return "mediaCancelUploadWithIds"
    }

    override fun handleRequest(request: MediaOnlyIdsRequest) {
        // A null ids list skips the loop, and the success response is still sent.
        request.ids?.forEach {vid ->
            // Take the pending upload's media id out of the tracking map
            var id = UploadSdkHelper.vidToMediaIdMap.remove(vid)
            LogManager.getLogHandler().d("MediaBridge", "mediaCancelUploadWithIds vid: ${vid} mediaId: ${id}")
            if (id != null) {
                UploadSdkHelper.cancelUpload(id)
            } else {
                LogManager.getLogHandler().d("MediaBridge", "id not exists")
            }
        }
        sendResponse(MediaResponse(0, ""))
    }
}
