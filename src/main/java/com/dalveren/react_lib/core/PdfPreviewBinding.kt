package com.dalveren.react_lib.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.filepreview.R

/** View binding of layout pdf_preview (a merge into the preview view). */
class PdfPreviewBinding private constructor(
    val root: ViewGroup,
    val progressBar: ProgressBar,
    val recyclerView: RecyclerView,
    val pageIndicator: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): PdfPreviewBinding {
            inflater.inflate(R.layout.pdf_preview, parent)
            return PdfPreviewBinding(parent, parent.findViewById(R.id.progress_bar)!!,
                parent.findViewById(R.id.recycler_view)!!, parent.findViewById(R.id.page_indicator)!!)
        }
    }
}
