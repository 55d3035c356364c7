package com.dalveren.react_lib.core

/** Splits a native frame's symbol part ("(symbol+offset)") into its label "symbol+offset". */
class ClassNameParser(private val raw: String) {
    var label: String = raw
        private set

    fun parse() {
        label = raw.trim().removePrefix("(").removeSuffix(")")
    }
}
