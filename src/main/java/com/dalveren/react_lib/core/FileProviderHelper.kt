package com.dalveren.react_lib.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.dalveren.filepreview.pdf.PdfPreviewView
import com.dalveren.filepreview.text.TextPreviewView
import com.dalveren.filepreview.unsupported.UnsupportedPreviewView
import java.io.File
import java.util.Locale

/**
 * Picks the preview view for a file (PDF pages, text lines, or name/size with an open button) and
 * hands files to other apps through the FileProvider of [authority].
 */
class FileProviderHelper(private val authority: String) {

    fun createView(activity: FragmentActivity, lifecycle: Lifecycle, uriString: String): View {
        val uri = Uri.parse(uriString)
        val path = if (uri.scheme == null || uri.scheme == "file") uri.path else null
        if (path == null) {
            return UnsupportedPreviewView(activity, this, uriString, false)
        }
        val file = File(path)
        return when (extensionOf(file.name)) {
            "pdf" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) PdfPreviewView(activity, lifecycle, file)
                else UnsupportedPreviewView(activity, this, path, true)
            "txt", "text", "log", "csv", "json", "xml" -> TextPreviewView(activity, lifecycle, file)
            else -> UnsupportedPreviewView(activity, this, path, true)
        }
    }

    fun openFile(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(context, authority, file)
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionOf(file.name)) ?: "*/*"
        start(context, Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    fun openUri(context: Context, uri: Uri) {
        start(context, Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    private fun start(context: Context, intent: Intent) {
        val chooser = Intent.createChooser(intent, null)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
            Logger5.log("FileProviderHelper", "no app opens $intent")
        }
    }

    private fun extensionOf(name: String): String = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
}
