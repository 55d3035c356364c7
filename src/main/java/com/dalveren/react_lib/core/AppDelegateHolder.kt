/*
 * Process-wide mutable slot for a ToastShower; it stays null until something assigns it.
 */
package com.dalveren.react_lib.core

object AppDelegateHolder {
    var delegate: ToastShower? = null
}
