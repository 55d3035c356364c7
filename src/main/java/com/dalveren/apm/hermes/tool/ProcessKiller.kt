package com.dalveren.apm.hermes.tool

import android.os.Process

/**
 * Runnable that kills the process with the given id.
 */
class ProcessKiller(private val pid: Int) : Runnable {
    override fun run() {
        Process.killProcess(pid)
    }
}
