/*
 * Declares one no-argument execute operation for implementers to run.
 */
package com.dalveren.react_lib.core

interface Task6 {
    fun execute()
}
