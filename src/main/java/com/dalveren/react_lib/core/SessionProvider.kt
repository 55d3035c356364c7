/*
 * Exposes one method, getRequestInfo, that returns a TaskDescriptor.
 */
package com.dalveren.react_lib.core

interface SessionProvider {
    fun getRequestInfo(): TaskDescriptor
}
