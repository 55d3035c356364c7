/*
 * Shared sentinel and wrapper constants with helpers; wrap hands back one shared instance for null
 * and one for true, while any other value gets a new Wrapper per call.
 */
package com.dalveren.react_lib.core

object SentinelValues {
  val REHASH_SENTINEL = Sentinel("REHASH")
  const val DEFAULT_CAPACITY = 16
  // Golden-ratio constant used for hash spreading
  const val HASH_MULTIPLIER = -1640531527
  val NULL_VALUE: Wrapper = Wrapper(null)
  val TRUE_VALUE: Wrapper = Wrapper(true)

  fun wrap(value: Any?): Wrapper {
    if (value == null) {
      return NULL_VALUE
    }
    if (value == true) {
      return TRUE_VALUE
    }
    return Wrapper(value)
  }

  fun getRehashSentinel(): Sentinel {
    return REHASH_SENTINEL
  }

  fun wrapObject(key: Any?): Wrapper {
    return wrap(key)
  }

  /**
   * Neither failure helper returns; both throw UnsupportedOperationException.
   */
  fun failUnsupported(): Nothing {
    throwNotImplemented()
  }

  fun throwNotImplemented(): Nothing {
    throw UnsupportedOperationException("not implemented")
  }
}
