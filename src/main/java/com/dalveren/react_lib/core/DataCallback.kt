/*
 * Declares a single callback that receives a chunk of raw bytes.
 */
package com.dalveren.react_lib.core

interface DataCallback {
  fun onData(data: ByteArray)
}
