/*
 * Holds one encryption key as an immutable string value.
 */
package com.dalveren.react_lib.core

data class EncryptionConfig(
    val encryptionKey: String
)
