/*
 * Single-method callback that is handed a String through onLine.
 */
package com.dalveren.react_lib.core

interface LineListener {
    fun onLine(str: String)
}
