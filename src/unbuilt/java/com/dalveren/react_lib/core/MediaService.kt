package com.dalveren.react_lib.core

import android.app.Activity
import com.dalveren.livechat.addon.media.proto.MediaCleanWithTimeRequest
import com.dalveren.livechat.addon.media.proto.MediaGetStatusRequest
import com.dalveren.livechat.addon.media.proto.MediaOnlyIdsRequest
import com.dalveren.livechat.addon.media.proto.MediaSelectRequest
import com.dalveren.livechat.addon.media.proto.MediaStartUploadRequest

/**
 * Every operation reports its result through the given MediaSelectResponder instead of a return
 * value.
 */
interface MediaService {
    fun selectMedia(activity: Activity, request: MediaSelectRequest, responser: MediaSelectResponder)
    fun cancelMediaSelect(responser: MediaSelectResponder)

    fun registerListener(listener: MediaSelectListener, responser: MediaSelectResponder)
    /**
     * Removal takes a JsonConsumer, while registration takes a MediaSelectListener.
     */
    fun removeListener(listener: JsonConsumer, responser: MediaSelectResponder)

    fun startUpload(activity: Activity, request: MediaStartUploadRequest, responser: MediaSelectResponder)
    fun getUploadState(responser: MediaSelectResponder)

    fun cleanMedia(request: MediaCleanWithTimeRequest, responser: MediaSelectResponder)

    fun getMediaIds(request: MediaOnlyIdsRequest, responser: MediaSelectResponder)
    fun getMediaStatus(request: MediaGetStatusRequest, responser: MediaSelectResponder)
    fun removeMedia(request: MediaOnlyIdsRequest, responser: MediaSelectResponder)
}
