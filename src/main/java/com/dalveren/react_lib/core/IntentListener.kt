/*
 * Callbacks that dispatch or handle an Android Intent with its Context.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.content.Intent

interface IntentListener {

    fun dispatchIntent(context: Context, intent: Intent)
    fun handleIntent(context: Context, intent: Intent)
}
