package com.dalveren.react_lib.core

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/** The FragmentActivity a context stands for, through its ContextWrapper chain; null if none. */
object ActivityFinder {
    @JvmStatic
    fun findFragmentActivity(context: Context?): FragmentActivity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is FragmentActivity) return c
            c = c.baseContext
        }
        return null
    }
}
