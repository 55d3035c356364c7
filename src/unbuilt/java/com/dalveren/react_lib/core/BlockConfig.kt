/*
 * Holds a state value and up to three callbacks, and hands them back unchanged through the Tagged
 * interface.
 */
package com.dalveren.react_lib.core

class BlockConfig<Q>(private val state: Any,
                     private val onResume: TriFunction<Any, Deferred<*>, Any, Unit>,
                     private val block: TriFunction<Any, Any, Any, Any>,
                     private val onCancel: TriFunction<Deferred<*>, Any, Any, ((Throwable) -> Unit)>? =null,
) : Tagged<Q> {
    /**
     * onCancel defaults to null, so this returns null unless a cancellation handler was supplied.
     */
    override fun onCancellation(): TriFunction<Deferred<*>, Any, Any, ((Throwable) -> Unit)>? = onCancel

    override fun createHandler(): TriFunction<Any, Deferred<*>, Any, Unit>  = onResume

    override fun invokeCallback(): TriFunction<Any, Any, Any, Any> = block

    override fun getResult(): Any {
        return state
    }
}
