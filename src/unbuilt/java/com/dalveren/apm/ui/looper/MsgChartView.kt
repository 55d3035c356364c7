package com.dalveren.apm.ui.looper

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.dalveren.apm.ui.R
import com.dalveren.react_lib.core.BarDataSource
import com.dalveren.react_lib.core.ChartBarDataSet
import com.dalveren.react_lib.core.ChartHighlight
import com.dalveren.react_lib.core.ChartValueSelectedListener
import com.dalveren.react_lib.core.GroupedBarData
import com.dalveren.react_lib.core.MessageExecutionInfo
import java.util.Deque

/**
 * Bar chart of looper messages, one bar per message, with height equal to its wall duration.
 * Selecting a bar reports that message to listener.
 */
internal class MsgChartView : ConstraintLayout, ChartValueSelectedListener {

    constructor(context: Context) : super(context) { initChart(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initChart(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initChart(context) }

    interface InfoListener {
        fun onInfoSelected(info : MessageExecutionInfo)
    }

    var listener : InfoListener? = null

    private lateinit var chart : BarChart
    private val barColors       = listOf(
        Color.rgb(0x78, 0xb4, 0xf1),
        Color.rgb(0x91, 0xc5, 0x89),
        Color.rgb(0xe1, 0x53, 0x41),
        Color.rgb(0x93, 0x93, 0x93))
    private val barLabels       = arrayOf("Sys", "Rolling", "Fat", "Aggression")
    /**
     * One data set is shared for the view's lifetime. updateChart swaps its entries and label
     * instead of building a new set.
     */
    private val barDataSet      = ChartBarDataSet(emptyList(), "").also {
        it.setDrawValues(false)
        it.setColors(barColors)
    }
    /**
     * Every GroupedBarData built in updateChart wraps this same single-set list.
     */
    private val dataSets        = arrayListOf<BarDataSource>(barDataSet)



    override fun onValueSelected(e: Entry, h: ChartHighlight) {
        // updateChart attaches each entry's MessageExecutionInfo when it builds the entry, so this
        // cast holds for this chart's bars. Any other entry type throws ClassCastException here.
        val info = (e as BarEntry).ˊ() as MessageExecutionInfo
        listener?.onInfoSelected(info)
    }

    override fun onNothingSelected() {

    }

    private fun initChart(context : Context) {
        LayoutInflater.from(context).inflate(R.layout.view_bar_chat, this)

        chart = findViewById(R.id.chart)

        // extra offsets around the chart (left, top, right, bottom)
        chart.ᵕ(0f, 10f, 0f, 0f)
        chart.setOnChartValueSelectedListener(this)

        // bar描述标签
        chart.description.let {
            it.ʼ(true)
            it.ʽ(Color.WHITE)
        }

        // 缩放二指操作
        chart.setPinchZoom(true)
        // 不用背景
        chart.setDrawGridBackground(false)
        // 不需要阴影
        chart.setDrawBarShadow(false)

        // 设置是否值显示条柱上面
        chart.setDrawValueAboveBar(false)

        chart.setHighlightFullBarEnabled(true)

        chart.xAxis.apply {
            val xAxis = this
            xAxis.ᵙ(XAxis.XAxisPosition.BOTTOM)
            xAxis.ǃ(true)
            xAxis.ʽ(Color.WHITE)
            xAxis.ᗮ(0f)
            xAxis.ı(1f)
        }

        chart.axisLeft.also{
            axisLeft        ->

            val fatbar              = 8

            // warning line at 200 ms, labelled "Fat"
            val topWarnLine        = LimitLine(fatbar * 25f, barLabels[2])
            topWarnLine.י(-65536)
            topWarnLine.ٴ(0.5f)
            topWarnLine.ʽ(Color.WHITE)
            topWarnLine.ͺ(5f)
            axisLeft.ˈ(topWarnLine)
            axisLeft.ʽ(Color.WHITE)
            axisLeft.ᗮ(0f)

            axisLeft.ǃ(true)
            axisLeft.ı(1f)
        }


        chart.axisRight.let {
            it.ʼ(false)
        }

        chart.setFitBars(false)


        chart.legend.apply {
            ʼ(true)

            ʽ(Color.WHITE)
            ᔇ(Legend.LegendVerticalAlignment.TOP)
            ᐟ(Legend.LegendHorizontalAlignment.CENTER)
            ᐪ(Legend.LegendOrientation.HORIZONTAL)

            // one custom legend entry per bar category
            var _label  = com.github.mikephil.charting.components.LegendEntry()
            _label.ˊ   = barLabels[0]
            _label.ʻ  = barColors[0]

            val _label1  = com.github.mikephil.charting.components.LegendEntry()
            _label1.ˊ = barLabels[1]
            _label1.ʻ = barColors[1]

            val _label2 = com.github.mikephil.charting.components.LegendEntry()
            _label2.ˊ  = barLabels[2]
            _label2.ʻ  = barColors[2]

            val _label3 = com.github.mikephil.charting.components.LegendEntry()
            _label3.ˊ = barLabels[3]
            _label3.ʻ = barColors[3]

            ˇ(listOf(_label, _label1, _label2, _label3))
        }
    }


    /**
     * An empty deque leaves the data set with no entries, so no bars are drawn.
     */
    fun updateChart(looperInfo : Deque<MessageExecutionInfo>, looperLabel : String) {
        chart.description.ˑ(looperLabel)

        // xVals is incremented before each entry is built, so bars start at 1. For example, three
        // messages sit at x = 1, 2, 3 in deque iteration order.
        var xVals = 0f
        val values = looperInfo.map {
            xVals++
            BarEntry((xVals), it.wallDurationValue, it)
        }

        barDataSet.setEntries(values)
        barDataSet.setLabel(looperLabel)

        // A new chart data object is built on each update around the shared data set list.
        val barData = GroupedBarData(dataSets)

        barData.setValueTextColor(Color.WHITE)
        barData.setHighlightEnabled(false)

        chart.setData(barData)

        // Forces a redraw so the swapped entries and label appear.
        chart.invalidate()
    }
}
