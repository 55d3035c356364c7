/*
 * Single callback receiving true or false as visibility changes.
 */
package com.dalveren.react_lib.core

interface VisibilityListener {

    fun onVisibilityChanged(isVisible: Boolean)

}
