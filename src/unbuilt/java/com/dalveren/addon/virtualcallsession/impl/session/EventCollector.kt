/*
 * Forwards each collected PollMessage to SessionStateManager.handleMessage, together with the
 * context and flag given at construction.
 */
package com.dalveren.addon.virtualcallsession.impl.session

import android.content.Context
import com.dalveren.react_lib.core.FlowCollector
import com.dalveren.react_lib.core.PollMessage

class EventCollector<T>(private val context: Context, private val flag: Boolean): FlowCollector<PollMessage> {
    override suspend fun emit(value: PollMessage) {
        SessionStateManager.handleMessage(context, value, flag)
    }
}
