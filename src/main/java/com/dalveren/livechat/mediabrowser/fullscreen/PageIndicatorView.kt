/*
 * Draws a row of small round dots, one per page, and lets a caller mark single dots as active,
 * shown white, or inactive, shown grey. Each dot is 6sp square with a 4sp margin on every side, so
 * dots sit 8sp apart.
 */
package com.dalveren.livechat.mediabrowser.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dalveren.livechat.mediabrowser.R
import com.dalveren.react_lib.core.DisplayUtils

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dotSizeInPixel: Int = DisplayUtils.spToPxSystem(6.0f)
    private val dotMarginInPixel: Int = DisplayUtils.spToPxSystem(4.0f)

    private val dots = mutableListOf<View>()

    // add indicators
    fun setIndicators(count: Int) {
        // Appends count dots to any already present, and dots are never removed, so calling this
        // twice doubles the row; a count of 0 or less adds none.
        for (i in 1..count) {
            val dot = View(context).apply {
                setBackgroundResource(R.drawable.grey_circle_bg)
            }

            LayoutParams(dotSizeInPixel, dotSizeInPixel).apply {
                leftMargin = dotMarginInPixel
                rightMargin = dotMarginInPixel
                topMargin = dotMarginInPixel
                bottomMargin = dotMarginInPixel
                addView(dot, this)
            }

            dots.add(dot)
        }
    }

    /**
     * Only the given dot changes, so the caller must switch the previous dot off itself; a
     * position outside the current dots is ignored.
     */
    fun setIndicatorActive(position: Int, isActive: Boolean) {
        if (position !in dots.indices) return

        dots[position].apply {
            if (isActive) setBackgroundResource(R.drawable.white_circle_bg)
            else setBackgroundResource(R.drawable.grey_circle_bg)
        }
    }
}
