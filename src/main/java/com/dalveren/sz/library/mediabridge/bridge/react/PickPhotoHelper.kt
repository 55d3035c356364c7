/*
 * Forwards MediaPicker calls to a delegate installed by init, which also starts a background wipe
 * of the picture cache directory. Until init runs, parseResult returns null and launchPicker
 * returns false.
 */
package com.dalveren.sz.library.mediabridge.bridge.react

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.PictureFileUtils2
import com.dalveren.react_lib.core.MediaPicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

object PickPhotoHelper : MediaPicker {

    const val TAG = "PickPhotoHelper"
    /**
     * Set only through init; calling init again replaces the earlier delegate.
     */
    var delegate: MediaPicker? = null
        private set
    var enabled = true

    fun init(context: Context, delegate: MediaPicker) {
        this.delegate = delegate
        // Deletion is only scheduled here, so init returns before the cache is gone.
        deleteCache(context)
    }

    override fun parseResult(resultCode: Int, data: Intent?): List<Uri>? {
        return this.delegate?.parseResult(resultCode, data)
    }

    override fun launchPicker(activity: Activity, config: MediaPicker.PickPhotoConfig, requestCode: Int): Boolean {
        return this.delegate?.launchPicker(activity, config, requestCode)?: false
    }

    fun deleteCache(context: Context) {
        GlobalScope.launch(Dispatchers.Default) {
            AdapterCore.getLogHandler().i(TAG, "start to delete livechat picture cache.")
            // Failures are swallowed, and nothing is deleted when no picture directory is found.
            runCatching {
                val cacheDir = PictureFileUtils2.pictureDirectory(context)
                if (cacheDir != null) {
                    with(PictureFileUtils2) { File(cacheDir).deleteFileOrDirectory() }
                }
            }
        }
    }
}
