package com.dalveren.react_lib.core

/**
 * The answer a bridge method resolves to JS with: code 0 for success, otherwise an error code and
 * its message.
 */
class BridgeResponse private constructor(val code: Int, val message: String) {

    companion object {
        @JvmStatic
        fun success() = BridgeResponse(0, "")

        /** The end of a call that already answered. */
        @JvmStatic
        fun done() = BridgeResponse(0, "")

        @JvmStatic
        fun failure() = BridgeResponse(1, "")

        @JvmStatic
        fun error() = BridgeResponse(1, "")

        @JvmStatic
        fun error(message: String) = BridgeResponse(1, message)

        @JvmStatic
        fun error(code: Int, message: String) = BridgeResponse(code, message)
    }
}
