package com.dalveren.react_lib.core

/** VirtualCall module request: the trace id the engine tags its reports with. */
data class TraceIdRequest(val traceId: String) : Jsonable()
