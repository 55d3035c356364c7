/*
 * Hands SessionStateManager.stateFlow, via jc3.ᴸ, and the collector from sessionStateCollector()
 * to jc3.ᴵ.
 */
package com.dalveren.plugins.webrtc.observer

import com.dalveren.addon.virtualcallsession.impl.session.SessionStateManager
import com.dalveren.react_lib.core.jc3

internal suspend fun VirtualCallStateObserver.observeSessionState() {
    jc3.ᴵ(
        jc3.ᴸ(SessionStateManager.stateFlow),
        sessionStateCollector()
    )
}
