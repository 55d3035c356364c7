/*
 * Holds a mutable token and converts a ScanBundle into bytes, which may be null.
 */
package com.dalveren.react_lib.core

interface TokenProvider {
    var token: String?

    fun toBytes(info: ScanBundle): ByteArray?
}
