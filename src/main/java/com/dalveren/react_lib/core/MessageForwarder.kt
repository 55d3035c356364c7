package com.dalveren.react_lib.core

import com.google.gson.JsonObject

/**
 * Forwards data to the given path.
 */
interface MessageForwarder {
    /**
     * The JSON payload is passed with its destination path; needForwardResult is passed through to
     * the implementation.
     */
    fun forwardData(path: String, data: JsonObject, needForwardResult: Boolean)
}
