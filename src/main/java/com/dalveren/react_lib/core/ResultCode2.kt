/*
 * Integer result codes 1 through 7, exposed as compile-time constants.
 */
package com.dalveren.react_lib.core

object ResultCode2 {
    const val CODE_1 = 1
    const val CODE_2 = 2
    const val CODE_3 = 3
    const val CODE_4 = 4
    const val CODE_5 = 5
    const val CODE_6 = 6
    const val CODE_7 = 7
}
