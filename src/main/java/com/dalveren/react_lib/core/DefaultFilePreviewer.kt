package com.dalveren.react_lib.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.dalveren.bke.lib.compactmodule.rn.filemanager.FilePreviewCallback

/** Opens the app's live chat file preview screen (livechat.FilePreviewActivity) for the file. */
class DefaultFilePreviewer(private val context: Context) : FilePreviewer {
    override fun previewFile(url: String, fileName: String?, callback: FilePreviewCallback?) {
        val intent = Intent().setClassName(context, "id.co.zennevik.digitalbank.livechat.FilePreviewActivity")
            .putExtra("FILE_URL", url).putExtra("FILE_NAME", fileName)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            callback?.onSuccess()
        } catch (e: ActivityNotFoundException) {
            callback?.onFailure("file preview screen not found")
        }
    }
}
