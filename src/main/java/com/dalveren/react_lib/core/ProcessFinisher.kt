package com.dalveren.react_lib.core

import android.os.Process
import kotlin.system.exitProcess

/** Ends the app after a crash report: finish closes the app's open activities, killProcess ends the process. */
class ProcessFinisher {
    fun finish(thread: Thread?) {
        ActivityStack.getInstance().finishAll()
    }

    fun killProcess() {
        Process.killProcess(Process.myPid())
        exitProcess(10)
    }
}
