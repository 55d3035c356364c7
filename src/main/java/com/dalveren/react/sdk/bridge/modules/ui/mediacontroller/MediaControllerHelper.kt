/*
 * Defines the work behind the media controller bridge. The module parses each JavaScript call into
 * a typed request and hands it, with the current Activity and a promise wrapper, to the matching
 * operation here. Each operation must settle its promise with a DataResponse of its own response
 * type, because the module does not settle it after a normal return. Activity results that reach
 * the module are passed to onActivityResult, so an operation that launches another screen can
 * complete its promise there.
 */
package com.dalveren.react.sdk.bridge.modules.ui.mediacontroller

import android.app.Activity
import android.content.Intent

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.CropImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.CropImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.EditImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.EditImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetRecentImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetRecentImageResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetVideoRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.GetVideoResponse
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.ResizeImageRequest
import com.dalveren.react.sdk.bridge.protocol.mediacontroller.ResizeImageResponse

/**
 * Subclasses extend ReactBaseModuleHelper and must implement all seven abstract members. An
 * exception thrown from any operation is caught by the module and turned into an error response.
 */
abstract class MediaControllerHelper : ReactBaseModuleHelper() {

    abstract fun cropImage(
        activity: Activity,
        params: CropImageRequest,
        promise: PromiseResolver<DataResponse<CropImageResponse>>
    )

    abstract fun editImage(
        activity: Activity,
        params: EditImageRequest,
        promise: PromiseResolver<DataResponse<EditImageResponse>>
    )

    abstract fun getImage(
        activity: Activity,
        params: GetImageRequest,
        promise: PromiseResolver<DataResponse<GetImageResponse>>
    )

    abstract fun getVideo(
        activity: Activity,
        params: GetVideoRequest,
        promise: PromiseResolver<DataResponse<GetVideoResponse>>
    )

    abstract fun getRecentImage(
        activity: Activity,
        params: GetRecentImageRequest,
        promise: PromiseResolver<DataResponse<GetRecentImageResponse>>
    )

    abstract fun resizeImage(
        activity: Activity,
        params: ResizeImageRequest,
        promise: PromiseResolver<DataResponse<ResizeImageResponse>>
    )

    /**
     * Receives every activity result the module gets. Activity is null when none is current at
     * that moment, and intent is null when the result carried no data.
     */
    abstract fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, intent: Intent?)
}
