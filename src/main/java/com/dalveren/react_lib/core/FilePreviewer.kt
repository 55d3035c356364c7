/*
 * Declares a previewer that opens a URL, with an optional file name and callback, and a factory
 * that builds one from a Context.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.bke.lib.compactmodule.rn.filemanager.FilePreviewCallback

interface FilePreviewer {
    fun previewFile(url: String, fileName: String? = null, callback: FilePreviewCallback? = null);

    interface PreviewerFactory {
        fun init(context: Context): FilePreviewer
    }
}
