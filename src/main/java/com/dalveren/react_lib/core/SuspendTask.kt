/*
 * Interface for a unit of work run by a suspending execute().
 */
package com.dalveren.react_lib.core

interface SuspendTask {
    suspend fun execute()
}
