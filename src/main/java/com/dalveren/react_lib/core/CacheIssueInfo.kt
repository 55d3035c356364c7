package com.dalveren.react_lib.core

/** An error the RN monitor logged, with its stack and the page's metrics, kept in the APM cache. */
class CacheIssueInfo(val msg: String?, val stack: String?, val recorder: ReactInfo?) : TraceTask("react")
