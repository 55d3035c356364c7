/*
 * Coroutine context element base that keeps the key given to its constructor.
 */
package com.dalveren.react_lib.core

import kotlin.coroutines.CoroutineContext

@SinceKotlin("1.3")
abstract class AbstractContextElement(key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> = key
}
