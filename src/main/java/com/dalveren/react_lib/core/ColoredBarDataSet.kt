/*
 * Bar chart data set that colors each bar by the handler recorded in its entry's snapshot.
 */
package com.dalveren.react_lib.core

import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.dalveren.react_lib.core.MessageSnapshot2

class ColoredBarDataSet(mYVal: List<BarEntry>, label: String?) : BarDataSet(mYVal, label) {
    /**
     * Returns the second color for in-range entries whose handler contains ActivityThread$H and
     * the first otherwise; in-range entries must carry a MessageSnapshot2 as data, and mColors
     * needs two colors.
     */
    override fun getColor(index: Int): Int {
        if (index < mEntries.size && index >= 0) {
            val messageSnapshot2 = mEntries[index].data as MessageSnapshot2
            val targetClassName: String = messageSnapshot2.handler ?: ""
            if (targetClassName.contains("ActivityThread\$H")) {
                return mColors[1]
            }
        }
        return mColors[0]
    }
}
