/*
 * Receives an object and the name of a called method.
 */
package com.dalveren.react_lib.core

interface MethodCallback {
    fun onMethodCall(cls: Any, method: String)
}
