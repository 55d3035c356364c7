package com.dalveren.react_lib.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.filepreview.R

/** View binding of layout text_preview (a merge into the preview view). */
class TextPreviewBinding private constructor(
    val root: ViewGroup,
    val textList: RecyclerView,
    val progressBar: ProgressBar,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TextPreviewBinding {
            inflater.inflate(R.layout.text_preview, parent)
            return TextPreviewBinding(parent, parent.findViewById(R.id.text_list)!!, parent.findViewById(R.id.progress_bar)!!)
        }
    }
}
