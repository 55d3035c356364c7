/*
 * Takes events from the React side and writes them to the tracker as UserActionV3 or UserActionV2
 * entries. Structured events are copied into a fresh AnalyticsEvent2, turned into JSON and routed
 * by their eventType. Text events go through a dispatcher that picks the action type from the
 * payload's runtime class.
 */
package com.dalveren.react_lib.core

import com.dalveren.shopeetracker.bimodel.TrackingEvent
import com.dalveren.shopeetracker.model.TrackingEventV3
import com.dalveren.shopeetracker.model.UserActionV2
import com.dalveren.shopeetracker.model.UserActionV3
import com.dalveren.shopeetracker.utils.GsonUtils

/**
 * Implementation of event tracking for react side
 */
class EventTracker2 : ReactEventSink {

    /**
     * Drops the event when it or its info is null. Otherwise the event is rebuilt as an AnalyticsEvent2
     * and logged by its eventType.
     */
    override fun onEvent(event: AnalyticsEvent2?) {
        val info = event?.info
        if (event != null && info != null) {
            // The copy carries over each info field, plus eventType, source and timestamp, so only
            // the fields listed here reach the JSON that gets logged.
            logVersionedEvent(
                AnalyticsEvent2.AnalyticsEventBuilder()
                    .setInfo(
                        AnalyticsEvent2.EventInfo.EventInfoBuilder()
                            .setOperation(info.operation)
                            .setData(info.data)
                            .setPageSection(info.pageSection)
                            .setPageType(info.pageType)
                            .setTargetType(info.targetType)
                            .setUsageId(info.usageId)
                            .build()
                    )
                    .setEventType(event.eventType)
                    .setSource(event.source)
                    .setTimestamp(event.timestamp)
                    .build()
            )
        }
    }

    fun logVersionedEvent(event: AnalyticsEvent2?) {
        event?.let {
            // The JSON comes from GsonUtils.toJson with false as its second argument. An eventType
            // other than "v3" or "v2", including null, makes nothing get logged.
            if (it.eventType == "v3") {
                UserActionV3.create(GsonUtils.toJson(it, false)).log()
            }
            if (it.eventType == "v2") {
                UserActionV2.create(GsonUtils.toJson(it, false)).log()
            }
        }
    }

    /**
     * TrackingEventV3 goes to UserActionV3, while TrackingEvent and raw String go to UserActionV2.
     * Null and any other type are dropped without a log.
     */
    fun logObjectEvent(event: Any?) {
        if (event is TrackingEventV3) {
            UserActionV3.create(event).log()
        } else if (event is TrackingEvent) {
            UserActionV2.create(event).log()
        } else if (event is String) {
            UserActionV2.create(event).log()
        }
    }

    /**
     * A text event is always a String, so it always ends up as a UserActionV2.
     */
    override fun onTextEvent(event: String) {
        logObjectEvent(event)
    }
}
