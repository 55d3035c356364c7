/*
 * Declares one operation, cancel(), with no return value.
 */
package com.dalveren.react_lib.core

interface Cancellable2 {
    fun cancel()
}
