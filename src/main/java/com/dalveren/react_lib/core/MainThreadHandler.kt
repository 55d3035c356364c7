/*
 * Lazily created singleton that posts Runnables to the main looper through one Handler. Each
 * method unwraps its Runnable with !!, so passing null throws NullPointerException. flush does
 * nothing.
 */
package com.dalveren.react_lib.core

import android.os.Handler
import android.os.Looper
import android.os.Message

class MainThreadHandler {
    private val handler: Handler
    fun post(call: Runnable?) {
        handler.post(call!!)
    }

    fun removeCallbacks(r: Runnable?) {
        handler.removeCallbacks(r!!)
    }

    fun postDelayed(r: Runnable?, delay: Int) {
        handler.postDelayed(r!!, delay.toLong())
    }

    fun flush() { }

    private class RunnableHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            (msg.obj as Runnable).run()
        }
    }

    companion object {
        // singleton instance
        private var instance: MainThreadHandler? = null
        /**
         * Creates the instance on the first call under a class lock, and later calls return it
         * without locking.
         */
        fun getInstance(): MainThreadHandler? {
            if (instance == null) {
                synchronized(MainThreadHandler::class.java) {
                    if (instance == null) {
                        instance = MainThreadHandler()
                    }
                }
            }
            return instance
        }
    }

    init {
        // initialize the handler for the main thread
        handler = RunnableHandler(Looper.getMainLooper())
    }
}
