/*
 * Holds eight named numeric constants, seven Int and one Long, for use elsewhere.
 */
package com.dalveren.react_lib.core

object Constants {
    const val VALUE_1 = 200

    const val VALUE_2 = 10000

    const val VALUE_3 = 200L

    const val VALUE_4 = 20

    const val VALUE_5 = 200

    const val VALUE_6 = 500

    const val VALUE_7 = 10

    const val VALUE_8 = 200
}
