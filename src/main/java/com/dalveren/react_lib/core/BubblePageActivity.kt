package com.dalveren.react_lib.core

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

/** Shows the bubble's view as a page (FloatBubbleManager.openBubbleSettings hands the view over first). */
class BubblePageActivity : Activity() {
    companion object {
        private var bubbleView: View? = null

        fun setBubbleView(view: View?) {
            bubbleView = view
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bubbleView?.let { (it.parent as? ViewGroup)?.removeView(it); setContentView(it) }
        bubbleView = null
    }
}
