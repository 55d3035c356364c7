package com.dalveren.react_lib.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalveren.filepreview.R

/** View binding of layout item_text_line. */
class ItemTextLineBinding private constructor(val root: View, val textLine: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTextLineBinding {
            val root = inflater.inflate(R.layout.item_text_line, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemTextLineBinding(root, root.findViewById(R.id.text_line)!!)
        }
    }
}
