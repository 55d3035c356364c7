/*
 * Declares how to open a media picker for an activity with the limits in PickPhotoConfig, and how
 * to turn its result into URIs.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import android.net.Uri

interface PhotoPicker {

    fun launchPicker(activity: Activity, config: PickPhotoConfig, requestCode: Int): Boolean

    /**
     * data is nullable because an activity result may carry no Intent.
     */
    fun parseResult(resultCode: Int, data: Intent?): List<Uri>?

    data class PickPhotoConfig(
        val maxSelectCount: Int,
        val mediaType: Int,
        val videoMiniDuration: Int,
        val videoMaxDuration: Int,
        val videoMaxSize: Int
    )
}
