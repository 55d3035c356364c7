package com.dalveren.react_lib.core

import android.app.Activity

/**
 * Every check returns both a verdict and a non-null message, even on success.
 */
interface ActivityChecker {
    /**
     * Checks the given [Activity].
     *
     * @return whether the check passed, paired with a message
     */
    fun check(activity: Activity): Pair<Boolean, String>
}
