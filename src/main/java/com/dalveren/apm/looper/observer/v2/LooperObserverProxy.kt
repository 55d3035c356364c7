package com.dalveren.apm.looper.observer.v2

import android.os.Looper
import android.os.Message

/**
 * The Looper observer installed through Looper.setObserver: reports each dispatch to the
 * listeners of the current thread's observer and passes every call on to the observer that was
 * installed before.
 */
class LooperObserverProxy(origin: Any?) : Looper.Observer {

    private val origin: Looper.Observer? = origin as? Looper.Observer

    override fun messageDispatchStarting(): Any? {
        LooperPrinterObserverV2.messageDispatchStaring()
        return origin?.messageDispatchStarting()
    }

    override fun messageDispatched(token: Any?, msg: Message) {
        LooperPrinterObserverV2.messageDispatchEnd(msg)
        origin?.messageDispatched(token, msg)
    }

    override fun dispatchingThrewException(token: Any?, msg: Message, exception: Exception) {
        LooperPrinterObserverV2.messageDispatchEnd(msg)
        origin?.dispatchingThrewException(token, msg, exception)
    }
}
