/*
 * Callback contract that receives one Gson JsonObject per accept call.
 */
package com.dalveren.react_lib.core

import com.google.gson.JsonObject

interface JsonConsumer {
    fun accept(value: JsonObject)
}
