/*
 * A JsonSupplier that supplies no payload, because getJson always returns null.
 */
package com.dalveren.react_lib.core

import com.google.gson.JsonObject

class NullPayloadProvider : JsonSupplier {
  override fun getJson(): JsonObject? = null
}
