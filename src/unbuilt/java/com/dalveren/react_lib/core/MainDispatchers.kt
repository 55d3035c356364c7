/*
 * Provides coroutine dispatchers backed by a Handler and a delay() that suspends until the next
 * Choreographer frame. MAIN wraps an asynchronous main-looper Handler, or is null if creating it
 * throws. delay() uses the cached choreographer once it is set. Until then it goes through
 * delayWithHandler, which reaches the main thread either directly or through DispatcherProvider's
 * dispatcher. On the main thread, scheduleFrameCallbackOnMain caches the Choreographer and posts
 * the frame callback.
 */
package com.dalveren.react_lib.core

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.suspendCancellableCoroutine

const val MAX_DELAY = Long.MAX_VALUE / 2

@Volatile
private var choreographer: Choreographer? = null

@JvmField
@Deprecated(level = DeprecationLevel.HIDDEN, message = "Use Dispatchers.Main instead")
val MAIN: CoroutineDispatcherBase? =
        // Failsafe in case the main Handler can't be created
    try {
        HandlerContext(
            createHandler(Looper.getMainLooper(), true)
        )
    } catch (t: Throwable) {
        null
    }

@JvmName("from")
@MethodMarker2
fun Handler.asDispatcher(): CoroutineDispatcherBase = asDispatcher(null)

@JvmName("from")
@MethodMarker2
fun Handler.asDispatcher(name: String? = null): CoroutineDispatcherBase = HandlerContext(this, name)

// Suspends until the next frame and returns its frame time
suspend fun delay(): Long {
    // Reads the volatile field once, so the null check and the scheduling use the same instance.
    val sp = choreographer
    return if (sp != null) {
        suspendCancellableCoroutine<Long> { continuation ->
            sp.scheduleFrameCallback(continuation)
        }
    } else {
        delayWithHandler()
    }
}

/**
 * On the main looper the callback is scheduled directly; otherwise a Runnable is dispatched that
 * schedules it.
 */
private suspend fun delayWithHandler(): Long = suspendCancellableCoroutine { cont ->
    if (Looper.myLooper() == Looper.getMainLooper()) {
        // no need to dispatch again
        scheduleFrameCallbackOnMain(cont)
    } else {
        DispatcherProvider.getDispatcher().dispatch(cont.context, object : Runnable {
            override fun run() {
                scheduleFrameCallbackOnMain(cont)
            }

        })
    }
}

@VisibleForTesting
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) return Handler(looper)
    if (Build.VERSION.SDK_INT >= 28) {
        val createAsync = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
        )
        return createAsync.invoke(null, looper) as Handler
    } else {
        val async = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            null
        }
        if (async != null) {
            return async
        }
    }
    // fallback to handler
    return Handler(looper)
}

/**
 * Resumes the continuation without dispatching, passing the frame time in nanoseconds that
 * postFrameCallback supplies.
 */
private fun Choreographer.scheduleFrameCallback(
    sp: CancellableContinuation<Long>
) {
    postFrameCallback { l ->
        with(sp) {
            DispatcherProvider.getDispatcher().resumeUndispatched(l)
        }
    }
}

// Must run on the main thread; obtains the Choreographer lazily
private fun scheduleFrameCallbackOnMain(sp: CancellableContinuation<Long>) {
    // Choreographer.getInstance returns the instance for the calling thread, so this must run on
    // the main thread for the cached instance to be the main one.
    var current = choreographer
    if (current == null) {
        current = Choreographer.getInstance()!!
        choreographer = current
    }
    current.scheduleFrameCallback(sp)
}
