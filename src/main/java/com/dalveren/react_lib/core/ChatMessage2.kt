/*
 * Immutable holder of contact and account fields; accountType, userId and sourceType default to
 * null.
 */
package com.dalveren.react_lib.core

class ChatMessage2(
    val key: String,
    val account: String,
    val accountType: Int? = null,
    val displayAccount: String,
    val name: String,
    val contactId: String,
    val userId: Long? = null,
    val sourceType: Int? = null
) {

}
