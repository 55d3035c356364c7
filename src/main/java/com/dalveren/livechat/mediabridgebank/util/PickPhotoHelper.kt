/*
 * Forwards photo picking to a PhotoPicker delegate and clears a picture cache directory in the
 * background. The delegate can be set only through init, which also starts the cache deletion.
 * Until init runs, launchPicker returns false and parseResult returns null, because both calls go
 * through the nullable delegate.
 */
package com.dalveren.livechat.mediabridgebank.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import com.dalveren.react_lib.core.PhotoPicker
import com.dalveren.react_lib.core.PictureFileUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

internal object PickPhotoHelper : PhotoPicker {
    const val TAG = "[LiveChat]Pick"

    var delegate: PhotoPicker? = null
        private set

    var enabled = true

    fun init(context: Context, delegate: PhotoPicker) {
        PickPhotoHelper.delegate = delegate
        deleteCache(context)
    }

    /**
     * Android 13 (TIRAMISU) and later get READ_MEDIA_IMAGES, and earlier versions get
     * WRITE_EXTERNAL_STORAGE. The getter never returns null, despite its nullable type.
     */
    val storagePermission: String? get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    override fun parseResult(resultCode: Int, data: Intent?): List<Uri>? = delegate?.parseResult(resultCode, data)

    override fun launchPicker(
        activity: Activity,
        config: PhotoPicker.PickPhotoConfig,
        requestCode: Int
    ) = delegate?.launchPicker(activity, config, requestCode) ?: false

    fun deleteCache(context: Context) {
        // Runs in GlobalScope on Dispatchers.Default, so the caller returns at once and the job is
        // not tied to any lifecycle. runCatching swallows any failure, and nothing is deleted when
        // pictureDirectory returns null.
        GlobalScope.launch(Dispatchers.Default) {
            Log.i(TAG, "start to delete livechat picture cache.")
            runCatching {
                PictureFileUtils2.pictureDirectory(context)?.let {
                    with(PictureFileUtils2) { File(it).deleteFileOrDirectory() }
                }
            }
        }
    }
}
