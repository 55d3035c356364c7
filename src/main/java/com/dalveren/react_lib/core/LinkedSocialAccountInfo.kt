/*
 * Holds a linked account's required id, with an optional name and email.
 */
package com.dalveren.react_lib.core

data class LinkedSocialAccountInfo(
    val id: String,
    val name: String?,
    val email: String?
)
