/*
 * Holds the shared "N/A" placeholder string as a compile-time constant.
 */
package com.dalveren.react_lib.core

object DefaultValues {
    const val NOT_AVAILABLE = "N/A"
}
