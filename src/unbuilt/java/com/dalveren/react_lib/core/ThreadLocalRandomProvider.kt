/*
 * Gives each thread its own Random, created on that thread's first getImpl call, then reused.
 */
package com.dalveren.react_lib.core

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {

  private class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random {
      return Random()
    }
  }

  private val storage = RandomStorage()
  override fun getImpl(): Random {
    return storage.get()
  }
}
