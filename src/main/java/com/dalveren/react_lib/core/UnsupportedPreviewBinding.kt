package com.dalveren.react_lib.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dalveren.filepreview.R

/** View binding of layout unsupported_preview (a merge into the preview view). */
class UnsupportedPreviewBinding private constructor(
    val root: ViewGroup,
    val fileName: TextView,
    val fileSize: TextView,
    val fileOpenButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): UnsupportedPreviewBinding {
            inflater.inflate(R.layout.unsupported_preview, parent)
            return UnsupportedPreviewBinding(parent, parent.findViewById(R.id.file_name)!!,
                parent.findViewById(R.id.file_size)!!, parent.findViewById(R.id.file_open_button)!!)
        }
    }
}
