/*
 * Shows a text file's lines in a vertical, divided list, reading the file off the main thread
 * while a progress bar is visible. The init block inflates the binding, registers a destroy
 * observer, sets up the list and then starts FileLoader on a new thread. FileLoader reads every
 * line and hands the result to the main looper, which either posts ListUpdater at once or waits
 * for an attach through AttachListener. The active flag is the only state shared between the
 * lifecycle callback and the loader thread.
 */
package com.dalveren.filepreview.text

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.react_lib.core.LineAdapter
import com.dalveren.react_lib.core.TextPreviewBinding
import java.io.File

/**
 * Text preview view which contains a RecyclerView to present lines of the text file.
 */
@SuppressLint("ViewConstructor")
class TextPreviewView(
    context: Context,
    lifecycle: Lifecycle,
    file: File
) : FrameLayout(context) {
    /**
     * Starts true and only ever turns false, at ON_DESTROY; once false, the loader neither
     * delivers lines nor hides the progress bar.
     */
    private var active = true

    init {
        val binding = TextPreviewBinding.inflate(LayoutInflater.from(context), this)

        // The observer only clears the flag; a read already in progress still runs to completion.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                active = false
            }
        })

        binding.textList.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        binding.textList.addItemDecoration(DividerItemDecoration(
            context, DividerItemDecoration.VERTICAL
        ))
        binding.progressBar.visibility = View.VISIBLE

        // The thread is neither kept nor joined, so the only way back to the UI is through the
        // main-looper posts inside FileLoader.
        Thread(FileLoader(file, binding)).start()
    }

    private inner class FileLoader(
        private val file: File,
        private val binding: TextPreviewBinding
    ) : Runnable {

        override fun run() {
            // Any read failure hides the progress bar and leaves no adapter set.
            try {
                // Kotlin's readLines loads the whole file into memory, decoding it as UTF-8 by
                // default, so a file of N lines yields N adapter rows.
                val lines = file.readLines()
                // This check runs on the loader thread before posting, so a destroy that arrives
                // after it does not stop the posted block from running.
                if (active) {
                    // On the main thread: if the view is already in a window, the lines are
                    // posted now. Otherwise delivery waits for the next attach.
                    Handler(Looper.getMainLooper()).post {
                        if (ViewCompat.isAttachedToWindow(this@TextPreviewView)) {
                            post(ListUpdater(lines))
                        } else {
                            addOnAttachStateChangeListener(AttachListener(this@TextPreviewView, lines))
                        }
                    }
                }
            } catch (ignored: Exception) {
                // Read failures stop the progress bar
                Handler(Looper.getMainLooper()).post {
                    if (active) binding.progressBar.visibility = View.GONE
                }
            }
        }

        /**
         * Setting a fresh LineAdapter replaces whatever the list showed before, and hiding the bar
         * in the same step keeps the two changes together.
         */
        private inner class ListUpdater(private val lines: List<String>) : Runnable {
            override fun run() {
                binding.progressBar.visibility = View.GONE
                binding.textList.adapter = LineAdapter(lines)
            }
        }

        private inner class AttachListener(
            private val target: View,
            private val lines: List<String>
        ) : View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so the lines are delivered only once even if
                // the view later detaches and reattaches.
                target.removeOnAttachStateChangeListener(this)

                post(object : Runnable {
                    override fun run() {
                        binding.progressBar.visibility = View.GONE
                        binding.textList.adapter = LineAdapter(lines)
                    }
                })
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        }
    }
}
