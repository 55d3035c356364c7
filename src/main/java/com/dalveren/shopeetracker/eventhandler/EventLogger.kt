/*
 * Entry point for logging events: each action is checked against its type's strategy and a
 * 204800-byte size limit, formatted, stored in the repository and then passed to EventDispatch so
 * the send counters advance. Single actions can run on the caller's thread or be queued on the
 * data executor; performance lists run synchronously as one batch under the type 3 strategy.
 */
package com.dalveren.shopeetracker.eventhandler

import com.dalveren.react_lib.core.PerformanceUserAction
import com.dalveren.shopeetracker.eventhandler.formatter.PerformanceFormatter
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager
import com.dalveren.shopeetracker.utils.Logger

object EventLogger {

    private val TAG: String = EventLogger::class.java.simpleName

    fun syncLogAction(userAction: UserAction) = logActionInternal(userAction)
    fun syncLogAction(userActions: List<PerformanceUserAction>) = logActionInternal(userActions)
    /**
     * Returns before the action is processed; checks, formatting and storage run later on the data
     * executor.
     */
    fun logAction(userAction: UserAction) {
        ExecutorsManager.dataService.execute { logActionInternal(userAction) }
    }

    private fun logActionInternal(userActions: List<PerformanceUserAction>) {
        if (userActions.isEmpty()){
            Logger.warn(TAG,"call logActionInternal() userActions is empty")
            return
        }
        val strategy = EventTypeStrategyManager.dic[3]?:return
        if (strategy.enable.not()){
            Logger.debug(TAG,"logActionInternal strategy is not enabled")
            return
        }

        val reporterUserActions = ArrayList<UserAction>()
        for (userAction in userActions) {
            // One oversized action ends the whole batch without a log, so no action of the list,
            // not even ones already formatted, is stored or counted.
            if (EventUtils.isOverSize(userAction, 204800)) {
                return
            } else {
                reporterUserActions.add(PerformanceFormatter.handle(userAction))
            }
        }
        // The dispatch count is the number stored, so a batch of 4 advances the type 3 counter by
        // 4 at once.
        EventRepository.batchAdd(reporterUserActions)
        EventDispatch.dispatchBatchPerformance(reporterUserActions.size)
    }

    private fun logActionInternal(userAction: UserAction) {
        if (userAction.actionData.isNullOrEmpty()) {
            Logger.warn(TAG, "call logActionInternal() userAction.actionData is empty")
            return
        }

        val strategy = EventTypeStrategyManager.dic[userAction.type] ?: return
        if (strategy.enable.not()) {
            Logger.warn(TAG, "call logActionInternal()  strategy.enable is false")
            return
        }
        if (EventUtils.isOverSize(userAction, 204800)) {

            Logger.warn(TAG,
                    "call logActionInternal()  userAction.actionData.toByteArray().size:${userAction.actionData.toByteArray().size} over 204800")
            return
        }

        // A null from the formatter, for an unknown category or a failed format, drops the event
        // before it is stored or counted.
        val formattedEvent = EventFormatter.formatterEvent(userAction)?: return
        EventRepository.add(formattedEvent)
        EventDispatch.dispatch(formattedEvent)
    }

}
