/*
 * A single shared registry that sends log-configuration, start and success events to every added
 * listener in the order they were added.
 */
package com.dalveren.react_lib.core

import java.util.concurrent.CopyOnWriteArrayList

object LogConfigDispatcher {
  /**
   * The copy-on-write list lets listeners be added while a dispatch is looping, and a listener
   * added twice gets each event twice.
   */
  private val listeners = CopyOnWriteArrayList<LogConfigInterface>()

  fun dispatchLogConfigs(logConfigs: Array<LogPushData>?) {
    for (listener in listeners) {
      listener.onConfigs(logConfigs)
    }
  }

  fun dispatchStart() {
    for (listener in listeners) {
      listener.onStart()
    }
  }

  fun dispatchSuccess() {
    for (listener in listeners) {
      listener.onSuccess()
    }
  }

  fun addListener(logConfigInterface: LogConfigInterface) {
    listeners.add(logConfigInterface)
  }
}
