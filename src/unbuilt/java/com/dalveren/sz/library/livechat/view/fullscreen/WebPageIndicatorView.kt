/*
 * Shows a row of small circular dots that mark page position. setIndicators creates the dots, and
 * setIndicatorActive switches one dot between a white and a grey background.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dalveren.react_lib.core.DisplayUtils
import com.dalveren.sz.library.livechat.R

class WebPageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dotSize = DisplayUtils.dpToPx(6f)
    private val dotMargin = DisplayUtils.dpToPx(4f)
    private val indicators = mutableListOf<View>()

    /**
     * Appends num grey dots, each 6dp square with 4dp margins on every side. A num of 0 or less
     * adds nothing, and a repeat call adds to the existing dots instead of replacing them.
     */
    fun setIndicators(num: Int) {
        for (x in 1..num) {
            val indicator = View(context)
            indicator.setBackgroundResource(R.drawable.grey_circle_bg)
            val params = LayoutParams(dotSize, dotSize)
            params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin)
            addView(indicator, params)
            indicators.add(indicator)
        }
    }

    fun setIndicatorActive(index: Int, active: Boolean) {
        // Indexes follow creation order, and an out-of-range index is ignored.
        if(index < 0 || index >= indicators.size) return
        val view = indicators[index]
        if(active) {
            view.setBackgroundResource(R.drawable.white_circle_bg)
        }else{
            view.setBackgroundResource(R.drawable.grey_circle_bg)
        }
    }
}
