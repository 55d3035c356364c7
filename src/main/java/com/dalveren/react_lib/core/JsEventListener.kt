/*
 * Callback that receives a named event with an optional payload of any type.
 */
package com.dalveren.react_lib.core

interface JsEventListener {
    fun onEvent(eventName: String, data: Any?)
}
