/*
 * Receives events either as plain text or as nullable AnalyticsEvent2 objects.
 */
package com.dalveren.react_lib.core

interface ReactEventSink {
    fun onTextEvent(event: String)

    fun onEvent(event: AnalyticsEvent2?)
}
