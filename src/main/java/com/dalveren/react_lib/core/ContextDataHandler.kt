/*
 * Callback contract that hands a possibly null ResultMessage to the receiver, along with an
 * Android Context.
 */
package com.dalveren.react_lib.core

import android.content.Context

interface ContextDataHandler {
    fun onData(context: Context, data: ResultMessage?)
}
