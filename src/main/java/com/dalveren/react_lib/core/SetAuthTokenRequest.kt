package com.dalveren.react_lib.core

/** VirtualCall module request: the channel token and its time, as the engine's setToken takes them. */
data class SetAuthTokenRequest(val authToken: String, val userId: Long) : Jsonable()
