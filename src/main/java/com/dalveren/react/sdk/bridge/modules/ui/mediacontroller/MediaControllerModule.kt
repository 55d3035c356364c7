/*
 * Exposes six media calls to JavaScript under the name GAMediaController and routes each one to a
 * MediaControllerHelper. Every call takes a view tag, a JSON string and a JavaScript promise, and
 * follows the same path: switch to the UI thread, wrap the promise, drop the call if the tag does
 * not match this module, check that an Activity and a helper exist, parse the JSON with Gson into
 * the request type, then delegate. Setup failures and thrown exceptions become error
 * DataResponses. In every other case the helper settles the promise. Activity results are also
 * forwarded to the helper.
 */
package com.dalveren.react.sdk.bridge.modules.ui.mediacontroller

import android.content.Intent

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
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
import com.dalveren.react.sdk.util.GsonUtil

/**
 * NAME feeds both the annotation and getName, so the registered name and the name JavaScript sees
 * always match.
 */
@ReactModule(name = MediaControllerModule.NAME)
abstract class MediaControllerModule(context: ReactApplicationContext) :
    ReactBaseActivityResultModule<MediaControllerHelper>(context) {

    companion object {
        const val NAME = "GAMediaController"
    }

    override fun getName(): String = NAME

    /**
     * New intents are ignored; only activity results are passed on to the helper.
     */
    override fun onNewIntent(intent: Intent?) {}

    /**
     * Runs helper.getImage with a GetImageRequest parsed from data. Other calls in this class
     * differ only in the request type and the helper method they use.
     */
    @ReactMethod
    fun getImage(reactTag: Int, data: String, promise: Promise) {
        // The checks and the helper call run on the main thread, after this bridge method has
        // already returned to JavaScript.
        UiThreadUtil.runOnUiThread {
            val p = PromiseResolver<DataResponse<GetImageResponse>>(promise)
            // When the tag does not match, the block returns without settling the promise, so this
            // module sends no reply for that call.
            if (!isMatchingReactTag(reactTag)) return@runOnUiThread

            // Copied into locals so that, after the null check, the compiler treats both values as
            // non-null and the delegate receives the same objects that were checked.
            val activity = currentActivity
            val helper = helper
            if (activity == null || helper == null) {
                p.resolve(DataResponse.error("No current activity or helper"))
                return@runOnUiThread
            }

            try {
                // For empty input or the literal null, Gson returns null instead of throwing, and
                // the elvis branch reports that as an empty request. Malformed JSON throws and is
                // handled by the catch.
                val req = GsonUtil.GSON.fromJson(data, GetImageRequest::class.java)
                    ?: run { p.resolve(DataResponse.error("Empty request")); return@runOnUiThread }
                // From here on the helper owns the promise; the module settles it only if this
                // call throws.
                helper.getImage(activity, req, p)
            } catch (e: Exception) {
                // An exception with no message produces an error response whose message is an
                // empty string.
                p.resolve(DataResponse.error(e.message ?: ""))
            }
        }
    }

    /**
     * Same path as getImage, with a GetVideoRequest passed to helper.getVideo.
     */
    @ReactMethod
    fun getVideo(reactTag: Int, data: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val p = PromiseResolver<DataResponse<GetVideoResponse>>(promise)
            if (!isMatchingReactTag(reactTag)) return@runOnUiThread

            val activity = currentActivity
            val helper = helper
            if (activity == null || helper == null) {
                p.resolve(DataResponse.error("No current activity or helper"))
                return@runOnUiThread
            }

            try {
                val req = GsonUtil.GSON.fromJson(data, GetVideoRequest::class.java)
                    ?: run { p.resolve(DataResponse.error("Empty request")); return@runOnUiThread }
                helper.getVideo(activity, req, p)
            } catch (e: Exception) {
                p.resolve(DataResponse.error(e.message ?: ""))
            }
        }
    }

    /**
     * Same path as getImage, with a GetRecentImageRequest passed to helper.getRecentImage.
     */
    @ReactMethod
    fun getRecentImage(reactTag: Int, data: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val p = PromiseResolver<DataResponse<GetRecentImageResponse>>(promise)

            if (!isMatchingReactTag(reactTag)) return@runOnUiThread

            val activity = currentActivity
            val helper = helper
            if (activity == null || helper == null) {
                p.resolve(DataResponse.error("No current activity or helper"))
                return@runOnUiThread
            }

            try {
                val req = GsonUtil.GSON.fromJson(data, GetRecentImageRequest::class.java)
                    ?: run { p.resolve(DataResponse.error("Empty request")); return@runOnUiThread }
                helper.getRecentImage(activity, req, p)
            } catch (e: Exception) {
                p.resolve(DataResponse.error(e.message ?: ""))
            }
        }
    }

    /**
     * Same path as getImage, with a ResizeImageRequest passed to helper.resizeImage.
     */
    @ReactMethod
    fun resizeImage(reactTag: Int, data: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val p = PromiseResolver<DataResponse<ResizeImageResponse>>(promise)
            if (!isMatchingReactTag(reactTag)) return@runOnUiThread

            val activity = currentActivity
            val helper = helper
            if (activity == null || helper == null) {
                p.resolve(DataResponse.error("No current activity or helper"))
                return@runOnUiThread
            }

            try {
                val req = GsonUtil.GSON.fromJson(data, ResizeImageRequest::class.java)
                    ?: run { p.resolve(DataResponse.error("Empty request")); return@runOnUiThread }
                helper.resizeImage(activity, req, p)
            } catch (e: Exception) {
                p.resolve(DataResponse.error(e.message ?: ""))
            }
        }
    }

    /**
     * Same path as getImage, with a CropImageRequest passed to helper.cropImage.
     */
    @ReactMethod
    fun cropImage(reactTag: Int, data: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val p = PromiseResolver<DataResponse<CropImageResponse>>(promise)
            if (!isMatchingReactTag(reactTag)) return@runOnUiThread

            val activity = currentActivity
            val helper = helper
            if (activity == null || helper == null) {
                p.resolve(DataResponse.error("No current activity or helper"))
                return@runOnUiThread
            }

            try {
                val req = GsonUtil.GSON.fromJson(data, CropImageRequest::class.java)
                    ?: run { p.resolve(DataResponse.error("Empty request")); return@runOnUiThread }
                helper.cropImage(activity, req, p)
            } catch (e: Exception) {
                p.resolve(DataResponse.error(e.message ?: ""))
            }
        }
    }

    /**
     * Same path as getImage, with an EditImageRequest passed to helper.editImage.
     */
    @ReactMethod
    fun editImage(reactTag: Int, data: String, promise: Promise) {
        UiThreadUtil.runOnUiThread {
            val p = PromiseResolver<DataResponse<EditImageResponse>>(promise)
            if (!isMatchingReactTag(reactTag)) return@runOnUiThread

            val activity = currentActivity
            val helper = helper
            if (activity == null || helper == null) {
                p.resolve(DataResponse.error("No current activity or helper"))
                return@runOnUiThread
            }

            try {
                val req = GsonUtil.GSON.fromJson(data, EditImageRequest::class.java)
                    ?: run { p.resolve(DataResponse.error("Empty request")); return@runOnUiThread }
                helper.editImage(activity, req, p)
            } catch (e: Exception) {
                p.resolve(DataResponse.error(e.message ?: ""))
            }
        }
    }

    /**
     * Called by the base class for activity results. If there is no helper, the result is dropped.
     * currentActivity may be null here, which is why the helper's activity parameter is nullable.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        helper?.onActivityResult(currentActivity, requestCode, resultCode, data)
    }
}
