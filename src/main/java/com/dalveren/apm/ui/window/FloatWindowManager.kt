package com.dalveren.apm.ui.window

import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.ui.R
import com.dalveren.react_lib.core.ButtonItem
import com.dalveren.react_lib.core.DebugToolView

/**
 * The APM debug float window (written from its callers, DebugViewApiImpl and OverlayPermissionHelper2): the statuses
 * and messages set by key above the list of debug buttons; shown over other apps once overlay permission is given.
 */
class FloatWindowManager {
    private val statuses = LinkedHashMap<String, String>()
    private val messages = LinkedHashMap<String, String>()
    private val toolView = DebugToolView()
    private val textView = TextView(ApmContext.context).apply { setTextColor(Color.WHITE) }
    private val root = LinearLayout(ApmContext.context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.argb(0xb0, 0, 0, 0))
        addView(textView)
        addView(RecyclerView(context).apply { id = R.id.recycler_view })
        toolView.setup(context, this)
    }
    private var shown = false

    fun showWindow(): Boolean {
        if (shown) return true
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT).apply { gravity = Gravity.TOP or Gravity.END }
        shown = try {
            windowManager().addView(root, params)
            true
        } catch (e: RuntimeException) {
            false
        }
        return shown
    }

    fun hideWindow() {
        if (shown) windowManager().removeView(root)
        shown = false
    }

    fun showButtons(buttonItems: List<ButtonItem>) = toolView.addButtons(buttonItems)

    fun addButton(buttonItem: ButtonItem) = toolView.addButton(buttonItem)

    fun setStatus(key: String, status: String) {
        statuses[key] = status
        refreshText()
    }

    fun setMessage(key: String, msg: String) {
        messages[key] = msg
        refreshText()
    }

    private fun refreshText() {
        textView.text = (statuses.map { "${it.key}: ${it.value}" } + messages.map { "${it.key}: ${it.value}" }).joinToString("\n")
    }

    private fun windowManager() = ApmContext.context.getSystemService(WindowManager::class.java)!!
}
