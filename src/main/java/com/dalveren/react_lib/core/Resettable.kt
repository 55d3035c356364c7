/*
 * Contract with an optional no-op reset and a required describe.
 */
package com.dalveren.react_lib.core

interface Resettable {
    fun reset() {}
    fun describe(): String
}
