package com.dalveren.react_lib.core

/** Virtual address space in use: bytes and the share of the 4 GB space (vmSizeInGb). */
class VmInfo : TraceTask("vm") {
    var vmSize: Long = 0
    var vmSizeInGb: Double = 0.0
}
