/*
 * Defines how a photo or video picker is launched with selection and duration limits, and how its
 * activity result is read back as Uris.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import android.net.Uri

interface MediaPicker {
    fun launchPicker(activity: Activity, config: PickPhotoConfig, requestCode: Int): Boolean

    fun parseResult(resultCode: Int, data: Intent?): List<Uri>?

    data class PickPhotoConfig(
        val maxSelectCount: Int,
        val mediaType: Int,
        val videoMiniDuration: Int,
        val videoMaxDuration: Int,
        val videoMaxSize: Int
    )
}
