/*
 * Previews a PDF file as a scrollable list of pages that is bound to a lifecycle. Construction
 * opens a renderer. If the open succeeds, the preview is posted to the view queue, where it
 * replaces the progress bar with the list and a page indicator. Scrolling sets the indicator to
 * the last visible page and hides it 1.5 s after the last such update. Destroy closes the renderer
 * and drops any pending hides.
 */
package com.dalveren.filepreview.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.filepreview.R
import com.dalveren.react_lib.core.PdfPageRenderer
import com.dalveren.react_lib.core.PdfPreviewBinding
import java.io.File

@SuppressLint("ViewConstructor")
@RequiresApi(android.os.Build.VERSION_CODES.LOLLIPOP)
class PdfPreviewView constructor(context: Context, private val lifecycle: Lifecycle, file: File) : FrameLayout(context), LifecycleObserver {

    private val binding = PdfPreviewBinding.inflate(LayoutInflater.from(context), this)

    init {
        val controller: PdfPageRenderer = PdfPageRenderer(file)
        // The callback reports success as a boolean. If the open fails, nothing is posted and the
        // progress bar stays visible.
        controller.open { if (it) post { showPreview(controller) } }
        // The renderer is closed on destroy, whether or not the preview was shown.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                controller.close()
            }

        })
    }

    private fun showPreview(controller: PdfPageRenderer) {
        // The open can complete after destroy, when the renderer is already closed, so no adapter
        // is attached then.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.adapter = PdfAdapter(controller)
        binding.pageIndicator.visibility = View.VISIBLE
        // The indicator starts at page 1 of pageCount.
        binding.pageIndicator.text = context.getString(R.string.sp_preview_page_indicator, 1, controller.pageCount)
        // A main-looper handler owns the pending hide, so the visibility change runs on the UI
        // thread.
        val handler = Handler(Looper.getMainLooper())
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                // With any other layout manager, scrolling leaves the indicator untouched.
                if (layoutManager !is LinearLayoutManager) {
                    return
                }
                binding.pageIndicator.visibility = View.VISIBLE
                // Prefers the last fully visible page and falls back to the last partly visible
                // one when none fits fully, such as a page taller than the list. Positions are
                // 0-based, which is why the text adds 1.
                val lastPosition =
                    layoutManager.findLastCompletelyVisibleItemPosition().let { if (it == -1) layoutManager.findLastVisibleItemPosition() else it }
                // -1 means no page is visible at all; the text
                // and hide timer are then left as they are.
                if (lastPosition != -1) {
                    binding.pageIndicator.text = context.getString(R.string.sp_preview_page_indicator, lastPosition + 1, controller.pageCount)
                    // Dropping the earlier hide before posting a new one restarts the 1500 ms
                    // timer on each scroll that finds a page.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        binding.pageIndicator.visibility = View.INVISIBLE
                    }, 1500L)
                }
            }

        })
        // On destroy, pending hides are dropped.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Keeps a queued hide from touching the binding after destroy.
                handler.removeCallbacksAndMessages(null)
            }

        })
    }
}
