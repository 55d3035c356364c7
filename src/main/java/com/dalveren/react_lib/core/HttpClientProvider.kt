/*
 * Supplies the OkHttpClient used by network callers.
 */
package com.dalveren.react_lib.core

import okhttp3.OkHttpClient

interface HttpClientProvider {
    fun getHttpClient(): OkHttpClient
}
