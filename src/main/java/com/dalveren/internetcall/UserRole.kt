/*
 * Maps integer role codes to roles, and fromValue falls back to USER_NONE for any unmatched code,
 * so it never returns null.
 */
package com.dalveren.internetcall

enum class UserRole(val value: Int) {
    USER_NONE(0),

    /**
     * 一号位.
     */
    USER_TALKER_FREE(1),

    /**
     * 二号位.
     */
    USER_HOST(2),

    /**
     * 访客.
     */
    USER_GUEST(3);

    companion object {

        fun fromValue(role: Int): UserRole {
            return values().firstOrNull {
                it.value == role
            } ?: USER_NONE
        }
    }
}
