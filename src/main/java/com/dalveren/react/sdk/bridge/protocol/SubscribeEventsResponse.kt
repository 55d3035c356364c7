/*
 * Jsonable response class declaring no fields or members of its own.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.dalveren.react_lib.core.Jsonable

class SubscribeEventsResponse : Jsonable()
