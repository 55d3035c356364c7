/*
 * Jsonable request listing SubscribedEvent entries, each a category and a primitive value.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.dalveren.react_lib.core.Jsonable

data class SubscribeEventsRequest(val events: List<SubscribedEvent>) : Jsonable()
