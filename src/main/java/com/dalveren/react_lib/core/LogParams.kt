package com.dalveren.react_lib.core

/**
 * Settings of the log appender; name() says which.
 */
interface LogParams {
    fun name(): String
}
