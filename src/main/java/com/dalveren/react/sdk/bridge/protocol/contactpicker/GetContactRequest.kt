/*
 * Holds two non-null integers, type and userStatus, matching the same-named fields of ContactItem.
 */
package com.dalveren.react.sdk.bridge.protocol.contactpicker

data class GetContactRequest(
    val type: Int,
    val userStatus: Int
)
