/*
 * Exposes a React Native module for selecting, uploading, cleaning and querying media. Each bridge
 * method wraps the context and its promise in a fresh MediaEventEmitter. Most methods parse the
 * JSON argument into a request type with JsonHelper2.gson and pass the request and the emitter to
 * MediaService. Any exception from parsing or from the service goes to emitter.sendError. The
 * listening methods register progress listeners that emit events through their own emitter.
 * Activity results go to whichever MediaPickerBridge ServiceLocator returns at that moment.
 */
package com.dalveren.livechat.addon.media.rename.react.select

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaCleanWithTimeRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaGetStatusRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaOnlyIdsRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaStartUploadRequest
import com.dalveren.react_lib.core.JsonHelper2
import com.dalveren.react_lib.core.MediaEventEmitter
import com.dalveren.react_lib.core.MediaPickerBridge
import com.dalveren.react_lib.core.MediaService
import com.dalveren.react_lib.core.ServiceLocator

/**
 * This literal must match the string returned by getName, or the annotation and the runtime name
 * diverge.
 */
@ReactModule(name = "GAMediaSelect")
class RNMediaSelectModule(
    private val context: ReactApplicationContext,
    private val mediaProvider: MediaService) : ReactContextBaseJavaModule(context), ActivityEventListener {

    init {
        // Registered at construction so that results of activities started during selection or
        // upload reach onActivityResult.
        context.addActivityEventListener(this)
    }

    override fun getName(): String = "GAMediaSelect"

    override fun onActivityResult(
        activity: Activity?, requestCode: Int, resultCode: Int, intent: Intent?) {
        // The bridge is looked up on each result. If ServiceLocator returns null, the result is
        // dropped without error.
        ServiceLocator.get(MediaPickerBridge::class.java)?.onActivityResult(
            requestCode, resultCode, intent)
    }

    override fun onNewIntent(intent: Intent?) {}

    @ReactMethod
    fun mediaCancelUploadWithIds(requestId: Int, json: String?, promise: Promise) {
        // Created before the try so the catch can report parse and service failures through the
        // same promise.
        val emitter = MediaEventEmitter(context, promise)
        try {
            val request = JsonHelper2.gson.fromJson(json, MediaOnlyIdsRequest::class.java)
            mediaProvider.getMediaIds(request, emitter)
        } catch (exception: Exception) {
            // A null exception message becomes an empty string, so sendError always receives a
            // String.
            emitter.sendError(exception.message ?: "")
        }
    }

    @ReactMethod
    fun mediaCleanUpWithTimestamp(requestId: Int, json: String?, promise: Promise) {
        val emitter = MediaEventEmitter(context, promise)
        try {
            val request = JsonHelper2.gson.fromJson(json, MediaCleanWithTimeRequest::class.java)
            mediaProvider.cleanMedia(request, emitter)
        } catch (exception: Exception) {
            emitter.sendError(exception.message ?: "")
        }
    }

    @ReactMethod
    fun mediaDeleteWithIds(requestId: Int, json: String?, promise: Promise) {
        val emitter = MediaEventEmitter(context, promise)
        try {
            val request = JsonHelper2.gson.fromJson(json, MediaOnlyIdsRequest::class.java)
            mediaProvider.removeMedia(request, emitter)
        } catch (exception: Exception) {
            emitter.sendError(exception.message ?: "")
        }
    }

    @ReactMethod
    fun mediaGetStatusWithId(requestId: Int, json: String?, promise: Promise) {
        val emitter = MediaEventEmitter(context, promise)
        try {
            val request = JsonHelper2.gson.fromJson(json, MediaGetStatusRequest::class.java)
            mediaProvider.getMediaStatus(request, emitter)
        } catch (exception: Exception) {
            emitter.sendError(exception.message ?: "")
        }
    }

    @ReactMethod
    fun mediaSelect(requestId: Int, json: String?, promise: Promise) {
        // With no current activity the method returns without creating an emitter or touching the
        // promise.
        currentActivity?.let { activity ->
            val emitter = MediaEventEmitter(context, promise)
            try {
                val request = JsonHelper2.gson.fromJson(json, MediaSelectRequest::class.java)
                // Selection needs the activity to launch from. Exceptions thrown here are reported
                // through sendError, like those from parsing.
                mediaProvider.selectMedia(activity, request, emitter)
            } catch (exception: Exception) {
                emitter.sendError(exception.message ?: "")
            }
        }
    }

    @ReactMethod
    fun mediaStartListeningForExportProgress(requestId: Int, json: String?, promise: Promise) {
        // The listener and the registration share this emitter, so progress events and the
        // registration outcome travel through the same promise and context.
        val emitter = MediaEventEmitter(context, promise)
        // There is no try here, so an exception from registerListener is not turned into
        // sendError.
        mediaProvider.registerListener(
            ExportProgressListener(emitter), emitter)
    }

    @ReactMethod
    fun mediaStartListeningForUploadProgress(requestId: Int, json: String?, promise: Promise) {
        val emitter = MediaEventEmitter(context, promise)
        mediaProvider.registerListener(
            UploadProgressListener(emitter), emitter)
    }

    @ReactMethod
    fun mediaStartUploadWithId(requestId: Int, json: String?, promise: Promise) {
        // As with mediaSelect, a missing activity skips the upload and leaves the promise
        // untouched.
        currentActivity?.let { activity ->
            val emitter = MediaEventEmitter(context, promise)
            try {
                val request = JsonHelper2.gson.fromJson(json, MediaStartUploadRequest::class.java)
                mediaProvider.startUpload(activity, request, emitter)
            } catch (exception: Exception) {
                emitter.sendError(exception.message ?: "")
            }
        }
    }

    @ReactMethod
    fun mediaStopListeningForExportProgress(requestId: Int, json: String?, promise: Promise) {
        val emitter = MediaEventEmitter(context, promise)
        // No JSON is parsed. The call is delegated to cancelMediaSelect with a fresh emitter.
        mediaProvider.cancelMediaSelect(emitter)
    }

    @ReactMethod
    fun mediaStopListeningForUploadProgress(requestId: Int, json: String?, promise: Promise) {
        val emitter = MediaEventEmitter(context, promise)
        // No JSON is parsed. The call is delegated to getUploadState with a fresh emitter.
        mediaProvider.getUploadState(emitter)
    }

}
