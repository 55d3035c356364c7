package com.dalveren.react_lib.core

/** Name prefix of the ceiling's heap dump and its zip in the hprof cache (the strip dumper rewrites its "dump"). */
object MemoryCeilingFiles {
    fun fileName() = "heap_dump"
}
