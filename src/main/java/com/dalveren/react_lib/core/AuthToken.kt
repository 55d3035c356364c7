/*
 * Holds a user's token value with its expiry and creation times in milliseconds; the creation time
 * defaults to the clock reading when the object is built.
 */
package com.dalveren.react_lib.core

data class AuthToken(val userId: Long,
    val value: String,
    val expiryTimeMillis: Long,
    val creationTimeMillis: Long = System.currentTimeMillis()
) {
  override fun toString(): String =
      "Token(userId=$userId, value=$value, expiryTimeMillis=$expiryTimeMillis, creationTimeMillis=$creationTimeMillis)"
}
