package com.dalveren.react.sdk.bridge.protocol

import com.dalveren.navigator.d

/**
 * Declares no properties of its own, so it carries no fields beyond its base.
 */
class SubscribeEventsResponse : d()
