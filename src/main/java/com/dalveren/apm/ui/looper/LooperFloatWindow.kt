package com.dalveren.apm.ui.looper

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.react_lib.core.ApmDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A float window with the historic-message chart of a monitored looper, refreshed about every second while it is
 * shown (written from its caller, DebugViewApiImpl.showLooperMonitor, as the float form of LooperInfoActivity).
 */
internal class LooperFloatWindow(private val context: Context, private val looper: Looper) {
    private val chartView = MsgChartView(context)

    fun show() {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val size = context.resources.displayMetrics.widthPixels / 2
        val params = WindowManager.LayoutParams(size, size, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT).apply { gravity = Gravity.BOTTOM or Gravity.START }
        val windowManager = context.getSystemService(WindowManager::class.java)!!
        try {
            windowManager.addView(chartView, params)
        } catch (e: RuntimeException) {
            return
        }
        chartView.setOnLongClickListener {
            windowManager.removeView(chartView)
            true
        }
        GlobalScope.launch(ApmDispatchers.mainScheduler) {
            while (chartView.isAttachedToWindow) {
                LooperMonitor.fetch(looper)?.rollingMessages?.let {
                    chartView.updateChart(it, "Historic msg [Looper:${looper.thread.id}]")
                }
                delay(1_000)
            }
        }
    }
}
