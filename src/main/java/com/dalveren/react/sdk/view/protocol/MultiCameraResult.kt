/*
 * Pairs a mode number with its payload; ResultEvent sends both to JS.
 */
package com.dalveren.react.sdk.view.protocol

data class MultiCameraResult<T : WritableResult>(
    val mode: Int,
    val result: T
)
