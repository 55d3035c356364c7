package com.dalveren.apm.crash.monitor.util

import org.json.JSONArray
import org.json.JSONObject

/** Thread stacks for crash reports, and the out-of-memory checks on a crash's cause chain. */
object Stacks {
    fun threadStackTraces(): Map<Thread, Array<StackTraceElement>> = Thread.getAllStackTraces()

    private fun oom(t: Throwable): OutOfMemoryError? =
        generateSequence(t) { it.cause?.takeIf { c -> c !== it } }.take(10).filterIsInstance<OutOfMemoryError>().firstOrNull()

    /** An OutOfMemoryError in the cause chain (IS_OOM_EXCEPTION). */
    fun isAnrSuspected(t: Throwable): Boolean = oom(t) != null

    /** A Java heap OOM (IS_OOM: the heap dump is attached), not a thread or fd one. */
    fun isNativeCrash(t: Throwable): Boolean = oom(t)?.message?.contains("allocate") == true

    fun getAllStackJson(): JSONArray = JSONArray().apply {
        threadStackTraces().forEach { (thread, stack) ->
            put(JSONObject().put("name", thread.name).put("state", thread.state.toString())
                .put("stack", stack.joinToString("\n") { it.toString() }))
        }
    }
}
