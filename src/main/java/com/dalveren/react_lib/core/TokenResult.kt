package com.dalveren.react_lib.core

/** Outcome of exchanging an authorization code for a token. */
sealed class TokenResult {
    class Success(val token: String, val expiryTimeMillis: Long) : TokenResult()
    class Failure(val code: Int, val message: String) : TokenResult()
}
