/*
 * Wraps a list of VideoData entries in a Jsonable response object.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.react_lib.core.Jsonable

data class GetVideoResponse(val videos: List<VideoData>) : Jsonable()
