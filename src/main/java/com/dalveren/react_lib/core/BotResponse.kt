package com.dalveren.react_lib.core

import com.google.gson.JsonObject

/** The floating chat bubble's answer to a JS request: error 0 = handled, its message and data. */
class BotResponse {
    var error: Int = 0
    var errorMessage: String? = null
    var data: JsonObject? = null
}
