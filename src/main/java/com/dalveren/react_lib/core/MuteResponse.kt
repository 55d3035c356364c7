package com.dalveren.react_lib.core

/** VirtualCall module answer for the mute getters: 1 muted, 0 not. */
data class MuteResponse(val mute: Int) : Jsonable()
