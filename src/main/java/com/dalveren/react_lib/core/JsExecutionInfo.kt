package com.dalveren.react_lib.core

/** One long message of the JS thread: when it began, its JS stack, how long it ran, and the stacks by sample time. */
class JsExecutionInfo(val occurTime: Long, val stack: String, val wallDuration: Long) {
    var stackMap: Map<Int, String> = emptyMap()
}
