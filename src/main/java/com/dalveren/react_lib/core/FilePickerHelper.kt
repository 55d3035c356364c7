/*
 * Opens the system content chooser for a list of file types and passes the picked files to a
 * FilePickerCallback as SelectedFile entries, each holding a file URI and a length. openFilePicker
 * must run first, because it sets the shared type filters and the callback that onActivityResult
 * and copyUris read later. A picked file that resolves to a readable local path is reported in
 * place, and other allowed URIs are copied into cacheDirectory. Error code 1 means cancel, 2 means
 * no file passed the filter, 3 is an open or copy failure and 4 is a launch or result error.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import androidx.annotation.UiThread
import androidx.core.content.MimeTypeFilter

import java.io.File
import java.io.FileOutputStream

@Suppress("TooManyFunctions")
class FilePickerHelper(private val cacheDirectory: File) : FilePicker {

    /**
     * Filters built by updateMimeTypes: mimeTypes goes into the chooser intent, while
     * extraMimeTypes and extensions decide in copyUris which picked files are kept.
     */
    private var mimeTypes = emptyArray<String>()
    private var extraMimeTypes = emptyArray<String>()
    private var extensions = emptyArray<String>()
    private var callback: FilePickerCallback? = null

    @UiThread
    override fun openFilePicker(
        activity: Activity,
        fileTypes: List<String>,
        multipleSelection: Boolean,
        callback: FilePickerCallback
    ) {
        updateMimeTypes(fileTypes)

        val intent = Intent().apply {
            action = Intent.ACTION_GET_CONTENT
            if (mimeTypes.size > 1) {
                type = ALL_MIME_TYPES
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            } else if (mimeTypes.size > 1) {
                type = ALL_MIME_TYPES
            } else {
                type = mimeTypes[0]
            }
            if (multipleSelection) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }

        this.callback = callback
        try {
            activity.startActivityForResult(Intent.createChooser(intent, ""), REQUEST_CODE)
        } catch (e: Exception) {
            callback.onError(4, "Failed to start file picker")
        }
    }

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results with another request code or without an activity are ignored, and the callback
        // is not called.
        if (activity != null && requestCode == REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                callback?.onError(1, "Cancelled by user")
            } else {
                try {
                    val uriList = mutableListOf<Uri>()
                    // A single pick arrives in data.data; a multiple pick arrives in clipData,
                    // whose items without a URI are skipped.
                    if (data.data != null) {
                        data.data?.let { uriList.add(it) }
                    } else {
                        data.clipData?.let {
                            for (idx in 0 until it.itemCount) {
                                val uri = it.getItemAt(idx).uri
                                if (uri != null) {
                                    uriList.add(uri)
                                }
                            }
                        }
                    }

                    if (uriList.isEmpty()) {
                        callback?.onError(1, "Cancelled by user")
                        return
                    }

                    callback?.let {
                        // The copy is handed to TaskExecutor rather than run in this call, so the
                        // callback fires from wherever that executor runs it.
                        TaskExecutor.getInstance().execute {
                            copyUris(activity.applicationContext, uriList, it)
                        }
                    }
                } catch (e: Exception) {
                    callback?.onError(
                        4,
                        "Error while getting result: ${e.message ?: ""}"
                    )
                }
            }
        }
    }

    private fun copyUris(context: Context, uriList: List<Uri>, callback: FilePickerCallback) {
        val files = ArrayList<SelectedFile>()
        val copiedNames = HashSet<String>()
        for (i in uriList.indices) {
            val uri = uriList[i]
            // MimeTypeFilter.matches returns the first matching filter or null, so this is true
            // when the content type matches a requested MIME type, and such files skip the
            // extension check.
            val isExtraMimeType =
                MimeTypeFilter.matches(context.contentResolver.getType(uri), extraMimeTypes) != null

            try {
                val path = uri.resolvePath(context)
                if (path != null) {
                    val file = File(path)

                    var exist = false
                    try {
                        exist = file.canRead()
                    } catch (e: Exception) {
                    }

                    // A readable regular file at the resolved path is reported in place without a
                    // copy; one of a disallowed type drops the URI and also skips the copy path
                    // below.
                    if (file.isFile && exist) {
                        if (isExtraMimeType || extensions.contains(file.extension)) {
                            files.add(SelectedFile(Uri.fromFile(file).toString(), file.length()))
                            continue
                        } else {
                            continue // Skip unsupported extensions
                        }
                    }
                }
            } catch (e: Exception) {
                // Just continue with other copy methods
            }

            try {
                // The name for the copy comes from the provider's display name, then the URI's
                // last path segment, then the current time in milliseconds.
                var fileName: String? = resolveDisplayName(context, uri)
                if (fileName == null) {
                    fileName = uri.lastPathSegment
                    if (fileName == null) {
                        fileName = System.currentTimeMillis().toString() // last resort to prevent crash
                    }
                }
                // The extension is the text after the last dot, or empty when there is none, so a
                // name like "report" passes only through a matching MIME type.
                if (!isExtraMimeType && !extensions.contains(fileName.substringAfterLast('.', ""))) {
                    continue
                }
                // The characters \ / : * ? " < > | become '-', so a display name "a/b.pdf" gives
                // the single file name "a-b.pdf".
                fileName = fileName.replace("[\\\\/:*?\"<>|]".toRegex(), "-")

                val inputStream = context.contentResolver.openInputStream(uri)
                if (inputStream == null) {
                    // A URI that cannot be opened ends the whole batch here: later URIs are not
                    // processed and onSuccess is not called.
                    callback.onError(3, "Could not open file: $uri")
                    return
                }
                // A file of the same name left in cacheDirectory by an earlier pick is overwritten.
                var tempFile = File(cacheDirectory, fileName)
                // A name already used in this batch gets the index prefixed until it is unique:
                // two picks named a.pdf at indices 0 and 1 become a.pdf and 1-a.pdf.
                while (!copiedNames.add(tempFile.name)) {
                    tempFile = File(cacheDirectory, "$i-${tempFile.name}")
                }
                val outputStream = try {
                    FileOutputStream(tempFile)
                } catch (e: Exception) {
                    inputStream.close()
                    throw e
                }
                try {
                    inputStream.copyTo(outputStream)
                    files.add(SelectedFile(Uri.fromFile(tempFile).toString(), tempFile.length()))
                } catch (e: Exception) {
                    callback.onError(
                        3,
                        "Failed to copy file: $uri: ${e.message ?: ""}"
                    )
                    // A failed copy also stops the batch, and the finally block still closes both
                    // streams.
                    return
                } finally {
                    inputStream.close()
                    outputStream.close()
                }
            } catch (e: Exception) {
                // Any other failure for this URI is reported, and the loop goes on with the next
                // URI.
                callback.onError(
                    3,
                    "Failed to copy file: $uri: ${e.message ?: ""}"
                )
            }
        }
        if (files.isEmpty()) {
            callback.onError(2, "Invalid file type selected")
        } else {
            callback.onSuccess(files)
        }
    }

    private fun resolveDisplayName(
        context: Context,
        uri: Uri
    ) = try {
        // Any failure, including a missing display name column whose index is -1, makes this
        // return null, so the caller falls back to other names.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val displayNameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.getString(displayNameColumn)
            } else {
                null
            }
        }
    } catch (e: Exception) {
        null
    }

    private fun updateMimeTypes(types: List<String>) {
        if (types.isEmpty()) {
            mimeTypes = arrayOf(ALL_MIME_TYPES)
            extraMimeTypes = arrayOf(ALL_MIME_TYPES)
            extensions = emptyArray()
            return
        }

        val mimeTypeSet = HashSet<String>()
        val extensionSet = HashSet<String>()
        val mappedMimeTypeSet = HashSet<String>()

        for (type in types) {
            if (type == ALL_MIME_TYPES || type.isEmpty()) {
                // do not allow any type filtering when specified *
                mimeTypes = arrayOf(ALL_MIME_TYPES)
                extraMimeTypes = arrayOf(ALL_MIME_TYPES)
                extensions = emptyArray()
                return
            }

            if (type.contains('/')) {
                // mime type
                mimeTypeSet.add(type)
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
                if (extension != null) {
                    extensionSet.add(extension)
                }
            } else {
                // extension
                val extension = type.substringAfterLast('.')
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                if (mimeType != null) {
                    mimeTypeSet.add(mimeType)
                } else {
                    // look for uncommon mappings
                    mappedMimeTypeSet.add(extensionMimeMap[extension] ?: ALL_MIME_TYPES)
                }
                extensionSet.add(extension)
            }
        }

        mappedMimeTypeSet.addAll(mimeTypeSet)

        mimeTypes = mappedMimeTypeSet.toTypedArray()
        extraMimeTypes = mimeTypeSet.toTypedArray()
        extensions = extensionSet.toTypedArray()
    }

    companion object {
        @Deprecated("This is restricted to protected-scope.")
        const val REQUEST_CODE = 139

        @Deprecated("This is restricted to protected-scope.")
        const val ALL_MIME_TYPES = "*/*"

        // MimeTypeMap cannot handle all popular extensions - add some map here
        @Deprecated("This is restricted to protected-scope.")
        val extensionMimeMap = mapOf(
            "xlsm" to ALL_MIME_TYPES
        )
    }
}
