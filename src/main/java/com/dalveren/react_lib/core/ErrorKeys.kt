/*
 * Shared key names for code, error, reason and description fields.
 */
package com.dalveren.react_lib.core

object ErrorKeys {
    const val CODE = "code"
    const val ERROR = "error"
    const val ERROR_REASON = "error_reason"
    const val ERROR_DESCRIPTION = "error_description"
}
