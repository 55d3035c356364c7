/*
 * Holds three process-wide mutable boolean flags, all starting false, in one singleton object.
 */
package com.dalveren.react_lib.core

object FlagHolder2 {
    var firstFlag = false
    var secondFlag = false
    var thirdFlag = false
}
