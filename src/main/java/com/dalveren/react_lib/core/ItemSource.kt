/*
 * Supplies a list of ActivityLauncher2 items to whoever asks for them.
 */
package com.dalveren.react_lib.core

interface ItemSource {

    fun getItems2(): List<ActivityLauncher2>
}
