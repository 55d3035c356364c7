/*
 * Singleton marker whose toString says a lazy value is not yet initialized.
 */
package com.dalveren.react_lib.core

internal object UninitializedMarker {
    override fun toString(): String = "Lazy value not initialized yet."
}
