/*
 * Wraps an error message, readable as a JVM field or through getErrorText.
 */
package com.dalveren.react_lib.core

data class ShowFloatingBubbleResult(@JvmField val errorMessage: String) {
  fun getErrorText(): String {
    return errorMessage
  }
}
