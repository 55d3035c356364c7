/*
 * Contract combining SessionProvider with a SuspendLogSink exposed as config.
 */
package com.dalveren.react_lib.core

interface CeilingTaskProvider : SessionProvider {

    val config: SuspendLogSink
}
