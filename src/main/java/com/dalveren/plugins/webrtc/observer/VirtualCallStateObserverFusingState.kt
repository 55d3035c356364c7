/*
 * Forwards fusing states from the session layer: ShowFusingSwitch passes its dialog data to the
 * registered ReactActivityHost, if one exists, and Dismissed does nothing.
 */
package com.dalveren.plugins.webrtc.observer

import com.dalveren.addon.virtualcallsession.impl.session.FusingState
import com.dalveren.react_lib.core.ReactActivityHost
import com.dalveren.react_lib.core.ServiceLocator

internal suspend fun VirtualCallStateObserver.handleFusingState(state: FusingState) {
    when (state) {
        is FusingState.ShowFusingSwitch -> {
            ServiceLocator.get(ReactActivityHost::class.java)?.handleSuccess(state.dialogData)
        }

        is FusingState.Dismissed -> {
            // ignore
        }
    }
}
