/*
 * Draws a bar chart of message wall times for one looper and reports taps on bars back as
 * MessageExecutionInfo objects. The constructors run initChart once to inflate the chart layout
 * and set up its axes, the 200 ms limit line and a fixed four-entry legend. After that,
 * updateChart can be called any number of times. Each call swaps the entries of a single reused
 * data set and redraws the chart. Each bar keeps its MessageExecutionInfo as entry data, and
 * onValueSelected casts it back and passes it to the listener.
 */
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
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dalveren.react_lib.core.MessageExecutionInfo
import java.util.Deque

internal class MsgChartView : ConstraintLayout, OnChartValueSelectedListener {

    constructor(context: Context) : super(context) { initChart(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initChart(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initChart(context) }

    interface InfoListener {
        fun onInfoSelected(info : MessageExecutionInfo)
    }

    /**
     * When this is null, taps on bars are ignored.
     */
    var listener : InfoListener? = null

    private lateinit var chart : BarChart
    /**
     * The data set is given all four colours, and the library cycles them across entries by index.
     */
    private val barColors       = listOf(
        Color.rgb(0x78, 0xb4, 0xf1),
        Color.rgb(0x91, 0xc5, 0x89),
        Color.rgb(0xe1, 0x53, 0x41),
        Color.rgb(0x93, 0x93, 0x93))
    private val barLabels       = arrayOf("Sys", "Rolling", "Fat", "Aggression")
    /**
     * This one data set is kept for the life of the view, and updateChart only replaces its
     * entries and label. Value labels are turned off, so no number is drawn on the bars.
     */
    private val barDataSet      = BarDataSet(emptyList(), "").also {
        it.setDrawValues(false)
        it.setColors(barColors)
    }
    /**
     * Every BarData built in updateChart wraps this same list, which contains only barDataSet.
     */
    private val dataSets        = arrayListOf<IBarDataSet>(barDataSet)



    /**
     * Both casts hold for entries made by updateChart, which attaches each info as the bar's data;
     * any other entry or data type would throw ClassCastException.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
        val info = (e as BarEntry).data as MessageExecutionInfo
        listener?.onInfoSelected(info)
    }

    /**
     * Clearing the selection does not notify the listener.
     */
    override fun onNothingSelected() {

    }

    private fun initChart(context : Context) {
        LayoutInflater.from(context).inflate(R.layout.view_bar_chat, this)

        chart = findViewById(R.id.chart)!!

        // extra offsets around the chart (left, top, right, bottom)
        chart.setExtraOffsets(0f, 10f, 0f, 0f)
        // Registering this view is what routes bar taps to onValueSelected.
        chart.setOnChartValueSelectedListener(this)

        // bar描述标签
        chart.description.let {
            it.isEnabled = true
            it.textColor = Color.WHITE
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
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawAxisLine(true)
            xAxis.textColor = Color.WHITE
            // Bars start at x = 1, so a minimum of 0 leaves room to the left of the first bar;
            // granularity 1 keeps labels on whole positions.
            xAxis.axisMinimum = 0f
            xAxis.granularity = 1f
        }

        chart.axisLeft.also{
            axisLeft        ->

            val fatbar              = 8

            // warning line at 200 ms, labelled "Fat"
            val topWarnLine        = LimitLine(fatbar * 25f, barLabels[2])
            topWarnLine.lineColor = Color.RED
            topWarnLine.lineWidth = 0.5f
            topWarnLine.textColor = Color.WHITE
            topWarnLine.textSize = 5f
            axisLeft.addLimitLine(topWarnLine)
            // The left axis starts at 0 with whole-number steps, so durations are read from zero
            // upward.
            axisLeft.textColor = Color.WHITE
            axisLeft.axisMinimum = 0f

            axisLeft.setDrawAxisLine(true)
            axisLeft.granularity = 1f
        }


        chart.axisRight.let {
            it.isEnabled = false
        }

        chart.setFitBars(false)


        chart.legend.apply {
            isEnabled = true

            textColor = Color.WHITE
            verticalAlignment = Legend.LegendVerticalAlignment.TOP
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            orientation = Legend.LegendOrientation.HORIZONTAL

            // one custom legend entry per bar category
            var _label  = com.github.mikephil.charting.components.LegendEntry()
            _label.label   = barLabels[0]
            _label.formColor  = barColors[0]

            val _label1  = com.github.mikephil.charting.components.LegendEntry()
            _label1.label = barLabels[1]
            _label1.formColor = barColors[1]

            val _label2 = com.github.mikephil.charting.components.LegendEntry()
            _label2.label  = barLabels[2]
            _label2.formColor  = barColors[2]

            val _label3 = com.github.mikephil.charting.components.LegendEntry()
            _label3.label = barLabels[3]
            _label3.formColor = barColors[3]

            // Setting a custom legend replaces the entries built from the data set, so the label
            // set in updateChart does not appear here.
            setCustom(listOf(_label, _label1, _label2, _label3))
        }
    }


    /**
     * Must be called after construction, which the constructors guarantee. The label becomes both
     * the chart description and the data set label.
     */
    fun updateChart(looperInfo : Deque<MessageExecutionInfo>, looperLabel : String) {
        chart.description.text = looperLabel

        var xVals = 0f
        val values = looperInfo.map {
            // xVals is incremented before the entry is built, so bars are numbered from 1 in deque
            // iteration order, from head to tail. For example, three messages land at x = 1, 2 and
            // 3 with heights equal to their wallDuration. An empty deque gives no bars.
            xVals++
            BarEntry((xVals), it.wallDuration.toFloat(), it)
        }

        barDataSet.setEntries(values)
        barDataSet.setLabel(looperLabel)

        // A new BarData is built on every call so the chart recomputes its bounds from the new
        // entries.
        val barData = BarData(dataSets)

        barData.setValueTextColor(Color.WHITE)
        barData.setHighlightEnabled(true)

        chart.setData(barData)

        // Without invalidate, the new data would not be drawn until the next redraw.
        chart.invalidate()
    }
}
