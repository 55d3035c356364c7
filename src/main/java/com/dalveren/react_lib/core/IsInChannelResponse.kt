package com.dalveren.react_lib.core

/** VirtualCall module answer to isInChannel. */
data class IsInChannelResponse(val isInChannel: Boolean) : Jsonable()
