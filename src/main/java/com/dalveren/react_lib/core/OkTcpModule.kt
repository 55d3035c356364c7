/*
 * Passes "oktcp" to TraceTask and keeps a reassignable, growable list of NetMetrics entries.
 */
package com.dalveren.react_lib.core

class OkTcpModule : TraceTask("oktcp") {

    var entries = ArrayList<NetMetrics>()
}
