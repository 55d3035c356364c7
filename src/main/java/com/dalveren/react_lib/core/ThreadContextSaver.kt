/*
 * Records, for each ThreadContextElement, the thread state that existed before it was applied, so
 * that all of them can be undone later. pushState fills slots in order, and restoreThreadContext
 * walks them backwards.
 */
package com.dalveren.react_lib.core

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class ThreadContextSaver(@JvmField val context: CoroutineContext, size: Int) {
  val values = arrayOfNulls<Any?>(size)
  val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)
  var index = 0

  fun pushState(element: ThreadContextElement<*>, oldState: Any?) {
    values[index] = oldState
    elements[index] = element as ThreadContextElement<Any?>
    index++
  }

  // Restores the saved states in reverse order of pushing.
  fun restoreThreadContext(context: CoroutineContext) {
    for (i in elements.indices.reversed()) {
      // The !! means every one of the size slots must have been filled by pushState before
      // restoring, or a NullPointerException is thrown.
      elements[i]!!.restoreThreadContext(context, values[i])
    }
  }
}
