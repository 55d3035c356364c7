package com.dalveren.react_lib.core

/**
 * Whether the login-to-home time is still waiting for the first interactive React page.
 */
object LoginToHomePageTracker {
    @Volatile
    var isPending: Boolean = false
}
