package com.dalveren.react_lib.core

/** The block the native-modules watchdog saw last: its ping id and the thread's stack then. */
class NativeBlock(val id: Long, val stack: String?)
