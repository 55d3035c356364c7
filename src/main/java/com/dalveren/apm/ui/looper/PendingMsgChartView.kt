/*
 * A bar chart view that draws a queue of pending message snapshots as one bar each, with the
 * snapshot's time left as the bar height. When a bar is tapped, it passes that bar's snapshot to a
 * listener. Each constructor inflates the layout and sets up the chart once. After that,
 * showLooperInfo refills the single shared data set and redraws the chart on every call.
 */
package com.dalveren.apm.ui.looper

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.dalveren.apm.ui.R
import com.dalveren.react_lib.core.ColoredBarDataSet
import com.dalveren.react_lib.core.MessageSnapshot2
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.util.Deque

class PendingMsgChartView : ConstraintLayout, OnChartValueSelectedListener {

  private lateinit var chart: BarChart

  var listener: PendingInfoListener? = null

  /**
   * Index 0 pairs with labels[0] and index 1 with labels[1] in the custom legend, and the same
   * list is given to the data set.
   */
  private val colors: List<Int> = listOf(Color.rgb(147, 147, 147), Color.rgb(120, 180, 241))

  private val labels: Array<String> = arrayOf(
      "Pending others",
      "Pending sys"
  )

  constructor(context: Context) : super(context) {
    initChart(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initChart(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
      defStyleAttr) {
    initChart(context)
  }

  /**
   * The casts rely on showLooperInfo storing each snapshot as its entry's data. With no listener
   * set, a selection does nothing.
   */
  override fun onValueSelected(e: Entry, h: Highlight) {
    (e as BarEntry).let {
      val msgSnapshot = it.data as MessageSnapshot2
      listener?.onPendingInfo(msgSnapshot)
    }
  }

  private fun initChart(context: Context) {
    // Inflating with this view as root attaches the layout's children here, so the findViewById
    // below can find the chart.
    LayoutInflater.from(context).inflate(R.layout.pending_view_bar_chat, this)
    chart = findViewById(R.id.chart)!!
    chart.run {
      setExtraOffsets(0f, 10f, 0f, 0f)

      setOnChartValueSelectedListener(this@PendingMsgChartView)

      description.run {
        isEnabled = true
        textColor = Color.WHITE
      }

      setPinchZoom(true)
      
      setDrawGridBackground(false)
      setDrawBarShadow(false)
      setDrawValueAboveBar(false)

      setHighlightFullBarEnabled(true)

      xAxis.apply {
        position = XAxis.XAxisPosition.TOP
        textColor = Color.WHITE
        setDrawAxisLine(true)

        // Whole-number steps match the x positions 1, 2, 3… given in showLooperInfo, and a minimum
        // of 0 keeps the first bar clear of the edge.
        granularity = 1f
        axisMinimum = 0f
      }
      
      axisLeft.apply {
        textColor = Color.WHITE
        setDrawAxisLine(true)

        granularity = 1f

        // The visible range stays at -400 to 400 whatever the data holds.
        axisMaximum = 400f
        axisMinimum = -400f
      }
      
      axisRight.isEnabled = false

      setFitBars(false)

      legend.run {
        isEnabled = true
        textColor = Color.WHITE
        verticalAlignment = Legend.LegendVerticalAlignment.TOP
        horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        orientation = Legend.LegendOrientation.HORIZONTAL
        // The legend is set by hand because the chart has only one data set, so it would not list
        // two categories by itself.
        setCustom(listOf(
            LegendEntry().apply {
              label = labels[0]
              formColor = colors[0]
            },
            LegendEntry().apply {
              label = labels[1]
              formColor = colors[1]
            }
        ))
      }
    }
  }

  /**
   * Bars follow the deque's iteration order from x=1. For example, time-left values 50, -20 and
   * 300 become bars at x=1, 2 and 3 with those heights. An empty deque gives an empty chart.
   */
  fun showLooperInfo(looperInfo: Deque<MessageSnapshot2>, looperLabel: String) {
    chart.description.text = looperLabel
    var x = 0f
    val barEntries = looperInfo.map { snapshot ->
      BarEntry(++x, snapshot.timeLeft.toFloat(), snapshot)
    }
    dataSet.values = barEntries
    dataSet.label = looperLabel
    chart.run {
      // Each call wraps the same data-set list in a new BarData before redrawing.
      data = BarData(dataSets).apply {
        setValueTextColor(Color.WHITE)
        setDrawValues(false)
      }
      invalidate()
    }
  }

  /**
   * There is one data set for the view's lifetime. It starts empty and showLooperInfo replaces its
   * values.
   */
  private val dataSet = ColoredBarDataSet(emptyList(), "").apply {
    setDrawIcons(false)
    setColors(colors)
  }
  private val dataSets = arrayListOf<IBarDataSet>().apply {
    add(dataSet)
  }

  override fun onNothingSelected() {}

  interface PendingInfoListener {
    fun onPendingInfo(info: MessageSnapshot2)
  }
}
