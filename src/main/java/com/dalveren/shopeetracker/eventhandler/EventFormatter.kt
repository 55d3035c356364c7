/*
 * Turns a raw UserAction into its report form by choosing a formatter from the event's category,
 * tested in the order V3, data point, performance, APMS, so the first matching test wins. A null
 * result means the event is dropped, either because no category matched or because a formatter
 * threw.
 */
package com.dalveren.shopeetracker.eventhandler

import com.dalveren.shopeetracker.eventhandler.formatter.APMSFormatter
import com.dalveren.shopeetracker.eventhandler.formatter.DataPointFormatter
import com.dalveren.shopeetracker.eventhandler.formatter.PerformanceFormatter
import com.dalveren.shopeetracker.eventhandler.formatter.V3Formatter
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.model.UserActionV3
import com.dalveren.shopeetracker.utils.Logger
import com.dalveren.userpath.UserPathManager

object EventFormatter {
    fun formatterEvent(userAction: UserAction): UserAction? {
        return try {
            when {
                EventUtils.isV3Event(userAction) -> {
                    val action = V3Formatter.handle(userAction)
                    // Only a result that is a UserActionV3 is also handed to the user path
                    // manager; any other result is returned without that step.
                    if (action is UserActionV3) {
                        UserPathManager.handleUserAction(action)
                    }
                    action
                }
                EventUtils.isDataPointEvent(userAction) -> {
                    DataPointFormatter.handle(userAction)
                }
                EventUtils.isPerformanceEvent(userAction) -> {
                    PerformanceFormatter.handle(userAction)
                }
                EventUtils.isAPMSEvent(userAction) -> {
                    APMSFormatter.handle(userAction)
                }
                else ->{
                    Logger.warn(TAG, "Not support type ${userAction.type}")
                    null
                }
            }
        } catch (t: Exception) {
            Logger.warn(TAG, "formatterEvent has failed:", t)
            null
        }
    }

    private val TAG: String = EventFormatter::class.java.simpleName
}
