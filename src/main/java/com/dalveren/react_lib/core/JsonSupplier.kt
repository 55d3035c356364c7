/*
 * A contract for anything that can produce a Gson JsonObject, or null.
 */
package com.dalveren.react_lib.core

import com.google.gson.JsonObject

interface JsonSupplier {

    fun getJson(): JsonObject?
}
