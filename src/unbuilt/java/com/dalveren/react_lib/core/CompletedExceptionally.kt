/*
 * Wraps the exception a computation ended with and tracks, through an atomic flag, whether it was
 * handled.
 */
package com.dalveren.react_lib.core

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class CompletedExceptionally(
  @JvmField val exception: Throwable,
  handled: Boolean = false
) {
  // Accessed only through HANDLED_UPDATER, which looks the field up by name
  @Volatile
  private var _handled: Int = if (handled) 1 else 0

  fun isHandled(): Boolean = HANDLED_UPDATER.get(this) != 0

  /**
   * Returns true only for the caller that flips the flag from 0 to 1; later calls, or a flag set
   * at construction, give false.
   */
  fun markHandled(): Boolean = HANDLED_UPDATER.compareAndSet(this, 0, 1)

  override fun toString(): String = "${ObjectUtils3.classNameOf(this)}[$exception]"

  companion object {
    @JvmField
    val HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled")
  }
}
