/*
 * Declares the media operations a host supplies: picking media from an Activity, listening for
 * selection events, uploading, querying upload state, and cleaning, listing, checking or removing
 * stored media. Every method reports back through a MediaSelectResponder instead of returning a
 * value, so results can arrive asynchronously.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaCleanWithTimeRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaGetStatusRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaOnlyIdsRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaStartUploadRequest

interface MediaService {
    fun selectMedia(activity: Activity, request: MediaSelectRequest, responser: MediaSelectResponder)
    fun cancelMediaSelect(responser: MediaSelectResponder)

    fun registerListener(listener: MediaSelectListener, responser: MediaSelectResponder)
    fun removeListener(listener: JsonConsumer, responser: MediaSelectResponder)

    /**
     * Like selectMedia, uploading needs an Activity, while the state and cleanup calls below take
     * none.
     */
    fun startUpload(activity: Activity, request: MediaStartUploadRequest, responser: MediaSelectResponder)
    fun getUploadState(responser: MediaSelectResponder)

    fun cleanMedia(request: MediaCleanWithTimeRequest, responser: MediaSelectResponder)

    fun getMediaIds(request: MediaOnlyIdsRequest, responser: MediaSelectResponder)
    fun getMediaStatus(request: MediaGetStatusRequest, responser: MediaSelectResponder)
    fun removeMedia(request: MediaOnlyIdsRequest, responser: MediaSelectResponder)
}
