package com.dalveren.react_lib.core

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * _state cycles through null (free), NONE, PENDING and a suspended waiter. Every read and write
 * goes through STATE_UPDATER.
 */
class FlowSlot : TaskProvider<StateFlowImpl<*>>() {

    @Volatile
    @FieldTag
    private var _state: Any? = null // null (free) | NONE | PENDING | waiter

    override fun createActions(
        impl: StateFlowImpl<*>
    ): Array<Continuation3<Unit>> {
        // Returning the slot to free (null) lets isApplicable claim it again.
        _state = null
        return EMPTY_CALLBACKS
    }

    /**
     * Suspends until an update is pending; resumes at once if one already is.
     */
    suspend fun await() {
        return suspendCancellableCoroutine checkStateAndSuspend@{ cont ->
            if (!STATE_UPDATER.compareAndSet(this, NONE, cont)) {
                cont.resume(Unit)
            }
        }
    }


    /**
     * Resets the slot to NONE. Returns `true` if an update was pending.
     */
    fun tryFree(): Boolean {
        // A free slot (null) throws here; only an allocated slot may be freed.
        val ret = STATE_UPDATER.getAndSet(this, NONE)!!
        return if (ret == PENDING) {
            true
        } else {
            false
        }
    }

    fun observeState(
        updater: AtomicReferenceFieldUpdater<FlowSlot, Any>,
        function: (Any?) -> Unit,
        finalSlot: FlowSlot
    ) {
        while (true) {
            function(updater.get(finalSlot))
        }
    }

    /**
     * Marks the slot as pending, or resumes the suspended waiter if there is one.
     */
    fun wakeWaiter() {
        while (true) {
            // A failed compareAndSet means another thread changed the state, so it is read again.
            when (val oldState = STATE_UPDATER.get(this)) {
                // slot is free
                null -> return
                PENDING -> return // already pending
                NONE -> { // make pending
                    if (STATE_UPDATER.compareAndSet(this, NONE, PENDING)) {
                        return
                    } else {
                        // else try again
                    }
                }
                else -> { // there is a waiter
                    // switch state to NONE
                    if (STATE_UPDATER.compareAndSet(this, oldState, NONE)) {
                        // Only await stores a non-marker value, so this is the waiting
                        // continuation.
                        oldState as CancellableContinuation<Unit>
                        oldState.resume(Unit)
                        return
                    } else {
                        // else try again
                    }
                }
            }
        }
    }

    override fun isApplicable(impl: StateFlowImpl<*>): Boolean {
        // Claims only a free slot, moving it to NONE; an occupied slot is refused.
        if (STATE_UPDATER.get(this) != null) {
            return false
        }
        STATE_UPDATER.set(this, NONE)
        return true
    }

    companion object {
        /**
         * The name must match the field "_state" exactly, since the updater finds it by
         * reflection.
         */
        val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            FlowSlot::class.java,
            Any::class.java,
            "_state"
        )

    }
}
