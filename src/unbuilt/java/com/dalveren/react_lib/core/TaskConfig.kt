/*
 * Holds only a key and success, transform and optional cancel callbacks for Transformer2; cancel
 * defaults to null.
 */
package com.dalveren.react_lib.core

class TaskConfig<P, Q>(
        override val key: Any,
        override val onSuccess: BlockFunction<Any, SelectInstance<*>, Any, Unit>,
        override val transform: BlockFunction<Any, Any, Any, Any>,
        override val onCancel: BlockFunction<SelectInstance<*>, Any, Any, ((Throwable) -> Unit)?>? = null
) : Transformer2<P, Q>
