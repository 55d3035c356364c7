/*
 * Holds the parts of a select clause and hands each back unchanged: the clause object, its
 * registration function, an optional cancellation function that defaults to null, and a
 * result-processing function taken once per instance from SelectKt.ʻ. None of these functions are
 * called here.
 */
package com.dalveren.react_lib.core

import kotlinx.coroutines.selects.SelectKt

class SelectClauseHolder(
    private val obj: Any,
    private val regFunc: BlockFunction<Any, SelectInstance<*>, Any, Unit>,
    private val onCancellationFunc: BlockFunction<SelectInstance<*>, Any, Any, ((Throwable) -> Unit)?>? = null
) : SelectClause {
    private val processResFunc: BlockFunction<Any, Any, Any, Any> = SelectKt.ʻ()

    public override fun getResult(): Any {
        return obj
    }

    public override fun invokeCallback(): BlockFunction<Any, SelectInstance<*>, Any, Unit> {
        return regFunc
    }

    public override fun processResult(): BlockFunction<Any, Any, Any, Any> {
        return processResFunc
    }

    public override fun onCancellation(): BlockFunction<SelectInstance<*>, Any, Any, ((Throwable) -> Unit)?>? {
        return onCancellationFunc
    }
}
