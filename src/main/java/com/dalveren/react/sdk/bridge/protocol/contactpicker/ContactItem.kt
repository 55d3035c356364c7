/*
 * Immutable record of one contact; userId is its only nullable field.
 */
package com.dalveren.react.sdk.bridge.protocol.contactpicker

data class ContactItem(
    val contactId: String,
    val name: String,
    val account: String,
    val type: Int,
    val userStatus: Int,
    val userId: String?
)
