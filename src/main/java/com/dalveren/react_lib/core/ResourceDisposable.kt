/*
 * Contract for objects that release the resources they hold when dispose is called.
 */
package com.dalveren.react_lib.core

interface ResourceDisposable {
    fun dispose()
}
