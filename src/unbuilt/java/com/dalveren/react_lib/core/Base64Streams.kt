/*
 * Extension shortcuts that wrap a stream in Base64InputStream or Base64OutputStream using the
 * given Base64 instance.
 */
package com.dalveren.react_lib.core

import java.io.InputStream
import java.io.OutputStream

fun InputStream.base64InputStream(base64: Base64): InputStream {
    return Base64InputStream(this, base64)
}

fun OutputStream.base64OutputStream(base64: Base64): OutputStream {
    return Base64OutputStream(this, base64)
}
