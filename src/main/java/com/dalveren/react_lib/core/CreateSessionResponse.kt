/*
 * Gson maps the JSON key session_id onto sessionId when reading a session-creation response.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class CreateSessionResponse (
    @SerializedName("session_id")
    var sessionId: String
)
