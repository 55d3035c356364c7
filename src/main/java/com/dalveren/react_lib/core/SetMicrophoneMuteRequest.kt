package com.dalveren.react_lib.core

/** VirtualCall module request: 1 mutes the microphone, anything else unmutes. */
data class SetMicrophoneMuteRequest(val mute: Int) : Jsonable()
