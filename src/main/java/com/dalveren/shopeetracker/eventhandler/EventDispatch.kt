/*
 * Decides when stored events of a type get sent: each logged event or batch adds to a per-type
 * counter, and a send runs on the network executor only once the counter reaches its threshold and
 * the interval since the last send has passed. Single events that count as V3 may also go on to
 * validation-data reading.
 */
package com.dalveren.shopeetracker.eventhandler

import com.dalveren.shopeetracker.Injection
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager
import com.dalveren.shopeetracker.utils.Logger
import java.util.Date

object EventDispatch {
    private val TAG:String = EventDispatch::class.java.simpleName

    fun dispatch(userAction: UserAction) {
        dispatchStrategy(userAction.type)
        dispatchV3(userAction)
    }

    fun dispatchBatchPerformance(userActions: Int) {
        dispatchStrategy(3, userActions)
    }

    /**
     * Synchronized so the read-modify-write of the shared count and last-send time is done as one
     * step when several threads log events.
     */
    @Synchronized
    private fun dispatchStrategy(type:Int,strategyThreshold:Int = 1){
        val strategy = EventTypeStrategyManager.dic[type] ?: return
        Logger.info(TAG, "call dispatchStrategy($type, $strategyThreshold)")
        strategy.currentCount += strategyThreshold
        if (strategy.currentCount < strategy.threshold) {
            Logger.info(TAG, "${strategy.currentCount}<${strategy.threshold}")
            return
        }

        val now = Date().time
        // The interval is in seconds, so it is scaled to milliseconds; on this return the count is
        // not reset, so the next event of this type retries the send, e.g. threshold 5 reached
        // while 3000 of 10000 ms have passed waits for a later event.
        if(now - strategy.lastSendTime < strategy.interval * 1000) {
            Logger.info(TAG, "${(now - strategy.lastSendTime)}<${strategy.interval * 1000}")
            return
        }
        strategy.lastSendTime = now
        strategy.currentCount = 0
        ExecutorsManager.networkService.execute { Injection.provideEventSender().loadAndSendEvents(type) }
    }

    private fun dispatchV3(userAction: UserAction) {
        if (EventUtils.isV3Event(userAction).not()) return
        if (ShopeeTracker.getInstance().isEnableReadValidateData) {
            ShopeeTracker.getInstance().readValidateData(userAction)
        }
    }

}
