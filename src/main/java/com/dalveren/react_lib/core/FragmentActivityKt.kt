/*
 * Finds the FragmentActivity behind a View or Context by unwrapping ContextWrapper layers through
 * baseContext, returning null once a non-wrapper context ends the chain.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity

fun View.toFragmentActivity(): FragmentActivity? {
    var context: Context? = this.context
    while (context is ContextWrapper) {
        // An Activity is itself a ContextWrapper, so it is checked before being unwrapped.
        if (context is FragmentActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun Context.toFragmentActivity(): FragmentActivity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is FragmentActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
