/*
 * Two-state sealed type: show the fusing switch with optional dialog JSON, or dismissed.
 */
package com.dalveren.addon.virtualcallsession.impl.session

import com.google.gson.JsonObject

sealed class FusingState {
    data class ShowFusingSwitch(val dialogData: JsonObject?) : FusingState()
    object Dismissed : FusingState()
}
