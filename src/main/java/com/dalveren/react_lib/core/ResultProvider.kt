/*
 * Declares an asynchronous prefetch that reports a BridgeResult of CoreBaseHelper through a
 * one-method callback.
 */
package com.dalveren.react_lib.core

import android.content.Context

interface ResultProvider {
    fun interface InitCallback {
        fun onResult(result: BridgeResult<CoreBaseHelper>)
    }

    fun prefetch(context: Context?, listener: InitCallback)
}
