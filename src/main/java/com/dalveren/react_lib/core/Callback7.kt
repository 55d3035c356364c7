/*
 * Callback interface with a single method that takes no arguments and returns nothing.
 */
package com.dalveren.react_lib.core

interface Callback7 {
    fun run()
}
