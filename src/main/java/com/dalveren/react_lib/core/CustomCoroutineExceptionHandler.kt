/*
 * Handles any uncaught coroutine failure for the whole process: it resets the session state,
 * disposes the LogReportingUtils instance if one is registered, runs every registered action in
 * the order it was added, and then logs the throwable.
 */
package com.dalveren.react_lib.core

import com.dalveren.addon.virtualcallsession.impl.session.SessionStateManager
import com.dalveren.addon.virtualcallsession.impl.session.proto.LogReportingUtils
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object CustomCoroutineExceptionHandler : CoroutineExceptionHandler {

    /**
     * Using the CoroutineExceptionHandler companion key makes this object take that handler's
     * place in a combined context.
     */
    override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        SessionStateManager.instance.reset()
        ServiceLocator.get(LogReportingUtils::class.java)?.dispose()

        synchronized(actions) {
            for (action in actions) {
                action.invoke(throwable)
            }
        }
        AdapterCore.getLogHandler().e("VirtualCallSession", "$throwable")
    }

    /**
     * Returns this object, so several actions can be chained onto it.
     */
    fun addAction(action: (Throwable) -> Unit): CustomCoroutineExceptionHandler {
        synchronized(actions) {
            actions.add(action)
        }
        return this
    }

    private val actions = Collections.synchronizedList(mutableListOf<((Throwable) -> Unit)>())
}
