/*
 * Shows a row of small dots that mark pages, each dot a plain View with a circle background.
 * setIndicators appends dots, and setIndicatorActive swaps one dot between the white and grey
 * drawables. The indicators list mirrors the order in which the dots were added.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dalveren.react_lib.core.DisplayUtil
import com.dalveren.sz.library.livechat.R
import kotlin.jvm.JvmOverloads

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Sizes are converted once at construction: square 6dp dots with 4dp on every side, so each
     * dot takes 14dp along the row.
     */
    private val indicatorSize = DisplayUtil.dpToPx(6.0f)
    private val indicatorMargin = DisplayUtil.dpToPx(4.0f)

    private val indicators: MutableList<View> = mutableListOf()

    /**
     * Appends and never clears, so two calls with 3 leave 6 dots. A num of 0 or less adds nothing.
     */
    fun setIndicators(num: Int) {
        for (ignore in 1..num) {
            val iv = View(context)
            iv.setBackgroundResource(R.drawable.grey_circle_bg)

            val params = LayoutParams(indicatorSize, indicatorSize)
            params.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin)

            addView(iv, params)
            indicators.add(iv)
        }
    }

    /**
     * An index out of range is silently ignored. Only the given dot changes, so the caller must
     * deactivate the previous one.
     */
    fun setIndicatorActive(index: Int, status: Boolean) {
        if (index in 0 until indicators.size) {
            val indicator = indicators[index]
            if (status) {
                indicator.setBackgroundResource(R.drawable.white_circle_bg)
            } else {
                indicator.setBackgroundResource(R.drawable.grey_circle_bg)
            }
        }
    }
}
