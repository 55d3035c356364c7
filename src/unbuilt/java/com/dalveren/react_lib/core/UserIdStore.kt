/*
 * Stores a userId whose getter returns "-1" when the stored value is empty.
 */
package com.dalveren.react_lib.core

class UserIdStore : UserProfile {
    override var userId: String = ""
        get() {
            return if (field.isNotEmpty()) field else "-1"
        }
}
