/*
 * Single-method callback that hands an ImageBrowserResult to its implementer.
 */
package com.dalveren.react_lib.core

interface ResponseCallback {
    fun onResponse(response: ImageBrowserResult)
}
