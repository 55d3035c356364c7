/*
 * Contract for an object that stores and returns a string user id.
 */
package com.dalveren.react_lib.core

interface UserIdHolder {
    fun getUserId(): String;
    fun setUserId(userId: String)
}
