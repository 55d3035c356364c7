/*
 * Returns the given user action unchanged, with no formatting applied.
 */
package com.dalveren.shopeetracker.eventhandler.formatter

import com.dalveren.shopeetracker.model.UserAction

object PerformanceFormatter {
	fun handle(userAction: UserAction): UserAction {
        return userAction
    }
}
