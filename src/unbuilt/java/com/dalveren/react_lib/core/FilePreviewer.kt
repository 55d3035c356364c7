package com.dalveren.react_lib.core

import android.content.Context

/**
 * Previews the file at url. fileName and callback are optional.
 */
interface FilePreviewer {
    fun previewFile(url: String, fileName: String? = null, callback: PreviewCallback? = null);

    interface PreviewerFactory {
        /**
         * Creates a previewer bound to the given Context.
         */
        fun init(context: Context): FilePreviewer
    }
}
