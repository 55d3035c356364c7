/*
 * Resolves an Android Uri to a file-system path string, or null when no path can be found.
 * resolvePath first handles document URIs by provider authority (external storage, downloads,
 * media), then plain content and file schemes. Both query helpers read one column from the first
 * row that the ContentResolver returns and turn any exception into null.
 */
package com.dalveren.react_lib.core

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * A null uri gives null, as does a null cursor, an empty result or any exception, including a
 * missing column.
 */
private fun queryDataPath(context: Context, uri: Uri?, selection: String? = null, selectionArgs: Array<String>? = null): String? {
    if (uri == null) return null
    try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA),
            selection, selectionArgs, null)?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            }
        }
    } catch (e: Exception) {}
    return null
}

private fun queryDisplayName(context: Context, uri: Uri): String? {
    try {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
            null, null, null)?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
            }
        }
    } catch (e: Exception) {}
    return null
}

fun Uri.resolvePath(context: Context): String? {
    // DocumentProvider
    if (DocumentsContract.isDocumentUri(context, this)) {
        if (isExternalStorageDocument(this)) {
            val docId = DocumentsContract.getDocumentId(this)
            // Example: "primary:DCIM/a.jpg" yields the external storage root plus "/DCIM/a.jpg",
            // while "1234-ABCD:x.jpg" yields "/storage/1234-ABCD/x.jpg". Destructuring needs two
            // parts, so an id with no ":" throws.
            val (type, split) = docId.split(":")

            return if ("primary".equals(type, ignoreCase = true)) {
                Environment.getExternalStorageDirectory().path + "/" + split
            } else {
                "/storage/$type/$split"
            }
        } else if (isDownloadsDocument(this)) {
            val id = DocumentsContract.getDocumentId(this)
            // The document id is parsed as a Long, so a non-numeric id throws here.
            val contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"),
                java.lang.Long.valueOf(id)
            )

            // If the DATA query yields nothing, the display name is placed under the Download
            // folder of external storage instead.
            return queryDataPath(context, contentUri) ?: queryDisplayName(context, this)?.let {
                Environment.getExternalStorageDirectory().toString() + "/Download/" + it
            }
        } else if (isMediaDocument(this)) {
            val docId = DocumentsContract.getDocumentId(this)
            val (type, split) = docId.split(":")

            // Any type other than image, video or audio gives a null uri, which queryDataPath
            // returns as null.
            val contentUri =  when (type) {
                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> null
            }

            // The id after ":" is matched against _id, so "image:42" queries the Images table for
            // row 42.
            return queryDataPath(context, contentUri, selection = "_id=?", selectionArgs = arrayOf(split))
        }
    } else if ("content" == scheme) {
        return queryDataPath(context, this)
    }
    else if ("file" == scheme) {
        // File URIs return their path directly, with no query.
        return path
    }

    return null
}

private fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
}

private fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
}

private fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
}
