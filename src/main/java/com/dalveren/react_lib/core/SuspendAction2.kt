/*
 * Suspendable prepare and finish hooks that both default to doing nothing.
 */
package com.dalveren.react_lib.core

interface SuspendAction2 {
    suspend fun prepare() {

    }
    suspend fun finish() {

    }
}
