/*
 * Records one user ID with a boolean join flag; equality compares both fields.
 */
package com.dalveren.internetcall.model.param

data class MemberChange(
    val userId: String,
    val isJoin: Boolean,
)
