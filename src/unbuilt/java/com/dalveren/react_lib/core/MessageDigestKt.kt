package com.dalveren.react_lib.core

import java.security.MessageDigest

/**
 * Returns an implementation of the MessageDigest algorithm (e.g. MD5) from the best available
 * provider.
 */
fun newDigest(algorithm: String): Digest {
    return object : Digest {
        /**
         * An unknown algorithm name throws here, when newDigest is called. Calling digest() resets
         * the state.
         */
        private val messageDigest = MessageDigest.getInstance(algorithm)

        override fun update(input: ByteArray, offset: Int, byteCount: Int) = messageDigest.update(input, offset, byteCount)
        override fun digest(): ByteArray = messageDigest.digest()
    }
}
