/*
 * Declares a single read-only text label for implementing types to expose.
 */
package com.dalveren.react_lib.core

interface Named {
    val label: String
}
