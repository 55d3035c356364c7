package com.dalveren.react_lib.core

/** One RN cost (marker name, tag, milliseconds) sent to the JS side. */
class JsPerformanceData(val type: String, val tag: String?, val cost: Long)
