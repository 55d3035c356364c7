/*
 * Shows a delayed loading overlay with a spinning or linear progress wheel inside a page-specific
 * container of the host activity. show() marks the loader busy and schedules the inflation. hide()
 * or a later show() before the delay elapses cancels that pending run through the idle flag and
 * the showToken counter. setProgress() only has an effect once the wheel exists. It keeps the
 * shown percentage from going down until show() or hide() resets it to 0.
 */
package com.dalveren.sz.library.livechat.view.base

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.pnikosis.materialishprogress.ProgressWheel
import com.dalveren.react_lib.core.MethodMarker
import com.dalveren.react_lib.core.TaskExecutor
import com.dalveren.sz.library.livechat.R

class LoadingProgress(private val mActivity: Activity)
{
    private var progressWheel: ProgressWheel? = null
    private var progressLabel: TextView? = null
    /**
     * True while no overlay is requested. show() clears it and hide() sets it, so repeated calls
     * to either are ignored.
     */
    private var idle = true
    /**
     * Read when the delayed runnable fires, so it must be set before that moment to make a tap on
     * the overlay call hide().
     */
    var cancellable = false
    var isLinear = false
    private var loadingView: View? = null
    private var progress = 0
    /**
     * Incremented by each show(). A runnable only builds the overlay if its captured token still
     * equals this value.
     */
    private var showToken = 0

    @MethodMarker
    fun show(text: String? = null, pageType: PageType) {
        // A show() during an active one is ignored, keeping the first call's text and page type.
        if (!idle)
            return

        progress = 0
        idle = false
        val token = ++showToken

        // Shown after a delay; skipped if hidden or the activity is finishing meanwhile
        TaskExecutor.getInstance().postDelayed(Runnable {
            if (idle || token != showToken || mActivity.isFinishing)
                return@Runnable

            loadingView = View.inflate(mActivity, R.layout.loading_layout, null)
            // The views are looked up again on every run, so each show() adds a fresh overlay to
            // the container.
            progressWheel = loadingView?.findViewById<View>(R.id.progress_wheel) as ProgressWheel
            progressLabel = loadingView?.findViewById<View>(R.id.label) as TextView?
            if (cancellable) {
                loadingView?.setOnClickListener {
                    hide()
                }
            }

            progressWheel?.run {
                // In linear mode the label is left for setProgress() to fill with a percentage; in
                // spinning mode it shows the given text or the default loading string.
                if (isLinear) {
                    setLinearProgress(true)
                    setInstantProgress(0.0f)
                } else {
                    if (!TextUtils.isEmpty(text))
                        progressLabel?.text = text
                    else
                        progressLabel?.setText(R.string.sp_label_loading)
                }
            }

            // The page type selects which container receives the overlay. If that id is not in the
            // current layout, the overlay is not attached.
            when(pageType) {
                PageType.FILE_PAGE -> {
                    val view = mActivity.findViewById<FrameLayout>(R.id.file_prev_view)
                    // MATCH_PARENT on both sides, so the overlay covers the whole container.
                    view?.addView(loadingView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                }
                PageType.IMAGE_PAGE -> {
                    val view = mActivity.findViewById<RelativeLayout>(R.id.browser)
                    view?.addView(loadingView, RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                }
            }


            loadingView!!.visibility = View.VISIBLE

            if (!isLinear)
                progressWheel?.spin()
        }, 400)
    }

    fun setProgress(value: Int) {
        progressWheel?.let { wheel ->
            progress = if (progress >= value) progress else value
            wheel.setProgress(progress.toFloat() / 100.0f)
            progressLabel!!.text = "$progress%"
        }
    }

    fun hide() {
        if (idle) {
            return
        }
        progress = 0
        idle = true
        // If hide() runs before the delayed runnable, loadingView is still null or an earlier
        // overlay. The runnable then sees idle and skips inflating.
        loadingView?.visibility = View.GONE
        progressWheel?.stopSpinning()
    }

    @MethodMarker
    fun showPage(type: PageType) {
        // Passing null text makes the spinning label fall back to the default loading string.
        show(null, type)
    }

    enum class PageType {
        FILE_PAGE,
        IMAGE_PAGE
    }
}
