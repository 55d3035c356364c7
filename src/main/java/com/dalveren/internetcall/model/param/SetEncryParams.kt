/*
 * Holds a nullable key string, a nullable IV string and an integer mode.
 */
package com.dalveren.internetcall.model.param

data class SetEncryParams(
    val strKey: String?,
    val strIV: String?,
    val encMode: Int,
)
