/*
 * Holds a non-null token string with a Long time value.
 */
package com.dalveren.internetcall.model.param

data class SetTokenParam(
    val token: String,
    val time: Long,
)
