/*
 * Contact lookup parameters: user ids and phone numbers, each paired with a flag.
 */
package com.dalveren.react_lib.core

data class GetContactsRequest(
    val userIds: List<Long>?,
    val hasUserId: Boolean,
    val phoneNumbers: List<String>?,
    val hasPhone: Boolean
)
