/*
 * Immutable response holder with an optional numeric code and message, both defaulting to null.
 */
package com.dalveren.react_lib.core

data class ResponseBody(val code: Int? = null, val msg: String? = null)
