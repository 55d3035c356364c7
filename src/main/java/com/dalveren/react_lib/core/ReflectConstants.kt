/*
 * Holds one string constant, TAG, with the value "ReflectUtils".
 */
package com.dalveren.react_lib.core

object ReflectConstants {
    const val TAG = "ReflectUtils"
}
