package com.dalveren.react_lib.core

/**
 * Receives the enabled state of a switch.
 */
fun interface SwitchListener {
    /**
     * Because this is a fun interface, a lambda taking a Boolean can be passed where a
     * SwitchListener is expected.
     */
    fun setEnabled(enable: Boolean)
}
