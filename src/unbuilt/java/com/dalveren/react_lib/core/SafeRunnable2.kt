/*
 * Wraps a lambda as a Runnable that swallows anything it throws.
 */
package com.dalveren.react_lib.core

internal class SafeRunnable2(val function: () -> Unit) : Runnable {
    override fun run() {
        try {
            function.invoke()
        } catch (e: Throwable) {} // catch all
    }
}
