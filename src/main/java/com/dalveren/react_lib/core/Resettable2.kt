/*
 * A contract with a required description and a reset that does nothing unless overridden.
 */
package com.dalveren.react_lib.core

interface ServiceResettable {
    fun reset() {}

    fun getDescription(): String
}
