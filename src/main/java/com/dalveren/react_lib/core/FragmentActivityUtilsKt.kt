/*
 * Walks a ContextWrapper chain through baseContext to find the hosting FragmentActivity, starting
 * from a Context or a View's context. Both return null once the chain reaches a non-wrapper
 * context.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity

fun Context.findFragmentActivity(): FragmentActivity? {
    var context = this
    // A FragmentActivity is itself a ContextWrapper, so the check inside the loop reaches it
    // before unwrapping.
    while (context is ContextWrapper) {
        if (context is FragmentActivity) {
            return context
        }
        context = (context as ContextWrapper).baseContext
    }
    return null
}

fun View.findFragmentActivity(): FragmentActivity? {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is FragmentActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
