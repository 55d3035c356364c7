/*
 * A mutable holder whose enabled flag, timestamp and message are exposed to Java as plain fields.
 */
package com.dalveren.react_lib.core

class SyncState {
    @JvmField
    var enabled: Boolean = false
    @JvmField
    var timestamp: Long = 0
    @JvmField
    var message: String = ""
}
