/*
 * Declares what a media picker provides to an activity: starting and cancelling a selection,
 * registering listeners against a responder, checking availability by id, and receiving forwarded
 * activity results.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest

public interface MediaPickerBridge {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun isAvailable(id: String): Boolean
    fun selectMedia(activity: Activity, request: MediaSelectRequest, responser: MediaSelectResponder)
    fun registerListener(listener: MediaSelectListener, responser: MediaSelectResponder)
    fun cancelMediaSelect(responser: MediaSelectResponder)
}
