package com.dalveren.react_lib.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalveren.filepreview.R
import com.dalveren.filepreview.pdf.AspectRatioImageView

/** View binding of layout item_pdf_page. */
class ItemPdfPageBinding private constructor(val root: View, val page: AspectRatioImageView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemPdfPageBinding {
            val root = inflater.inflate(R.layout.item_pdf_page, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemPdfPageBinding(root, root.findViewById(R.id.page)!!)
        }
    }
}
