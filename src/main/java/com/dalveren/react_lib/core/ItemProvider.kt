/*
 * Exposes a mutable list whose ActivityLauncher2 entries may be null.
 */
package com.dalveren.react_lib.core

interface ItemProvider {
    val items: MutableList<ActivityLauncher2?>
}
