/*
 * Exposes a single read-only name string for implementers to supply.
 */
package com.dalveren.react_lib.core

interface NameProvider {
    val name: String
}
