/*
 * Creates a zero-length array typed by the reified element type.
 */
package com.dalveren.react_lib.core

internal object ArrayHelper {
  @Suppress("UNCHECKED_CAST")
  inline fun <reified T : Any> emptyArray(): Array<T> {
    return arrayOfNulls<T?>(0) as Array<T>
  }
}
