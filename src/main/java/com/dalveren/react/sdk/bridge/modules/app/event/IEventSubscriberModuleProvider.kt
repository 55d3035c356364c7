/*
 * Declares the two operations the event subscriber bridge module delegates to, which share one
 * request type and one response type; the implementation settles the given promise with a
 * DataResponse.
 */
package com.dalveren.react.sdk.bridge.modules.app.event

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.SubscribeEventsRequest
import com.dalveren.react.sdk.bridge.protocol.SubscribeEventsResponse

interface IEventSubscriberModuleProvider {

    fun subscribe(
        request: SubscribeEventsRequest,
        promise: PromiseResolver<DataResponse<SubscribeEventsResponse>>
    )

    fun unsubscribe(
        request: SubscribeEventsRequest,
        promise: PromiseResolver<DataResponse<SubscribeEventsResponse>>
    )
}
