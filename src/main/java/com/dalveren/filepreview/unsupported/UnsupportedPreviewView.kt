/*
 * Shows a placeholder for content that has no preview: a name, an optional size and a button that
 * hands the content to the FileProviderHelper. The isFile flag chooses the setup. A filesystem
 * path shows the file name and formatted size, while any other string is shown as given, with no
 * size, and opened as a URI.
 */
package com.dalveren.filepreview.unsupported

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dalveren.filepreview.R
import com.dalveren.react_lib.core.FileProviderHelper
import com.dalveren.react_lib.core.UnsupportedPreviewBinding
import java.io.File

/**
 * A view which presents unsupported file types
 */
@SuppressLint("ViewConstructor")
class UnsupportedPreviewView(
    context: Context,
    private val controller: FileProviderHelper,
    private val path: String,
    isFile: Boolean
) : LinearLayout(context) {
    private val binding = UnsupportedPreviewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
        val padding = context.resources.getDimensionPixelSize(R.dimen.screen_padding_large)
        setPadding(padding, 0, padding, padding)

        if (isFile) {
            initForFile()
        } else {
            initForUri()
        }
    }

    private fun initForFile() {
        val file = File(path)
        binding.fileName.text = file.name
        // File.length() returns 0 for a missing file, so a bad path shows a zero size instead of
        // throwing.
        binding.fileSize.text = Formatter.formatFileSize(context, file.length())

        binding.fileOpenButton.setOnClickListener {
            controller.openFile(context, file)
        }
    }

    private fun initForUri() {
        binding.fileName.text = path
        binding.fileSize.visibility = View.GONE

        binding.fileOpenButton.setOnClickListener {
            // Uri.parse does not validate its input, so whatever string was given is passed on to
            // openUri.
            controller.openUri(context, Uri.parse(path))
        }
    }
}
