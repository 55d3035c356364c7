package com.dalveren.apm.io.monitor

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stack traces of streams found unclosed, one entry a leak (written from its caller, the IO leak screen).
 */
object IOCloseLeakMonitor {
    val leakList = CopyOnWriteArrayList<String>()
}
