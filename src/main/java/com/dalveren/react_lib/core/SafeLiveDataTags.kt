/*
 * Single shared constant holding the string tag SafeLiveData for reuse.
 */
package com.dalveren.react_lib.core

object SafeLiveDataTags {
    const val LIVE_DATA_TAG = "SafeLiveData"
}
