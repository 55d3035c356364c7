/*
 * Pairs a category name with a Gson JsonPrimitive value: string, number or boolean.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.JsonPrimitive

data class SubscribedEvent(val category: String, val value: JsonPrimitive)
