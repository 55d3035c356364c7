package com.dalveren.react_lib.core

/**
 * A failure arrives through onError, which is a separate callback from a normal onDisconnect.
 */
interface ConnectionListener {
    /**
     * Called when the connection is established.
     */
    fun onConnected()

    /**
     * Called when the connection is closed.
     */
    fun onDisconnect()

    /**
     * Called when the connection fails.
     */
    fun onError()
}
