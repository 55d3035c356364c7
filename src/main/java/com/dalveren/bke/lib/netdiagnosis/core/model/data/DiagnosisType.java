/*
 * Names the kinds of network diagnosis, each with a display name returned by getName; TRACE_ROUTE
 * gives "TraceRoute".
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.data;

public enum DiagnosisType {
    NET("Net"),
    REALTIME("Realtime"),
    PING("Ping"),
    HTTP("Http"),
    TRACE_ROUTE("TraceRoute"),
    MTU_SCAN("MtuScan"),
    NSLOOKUP("NSLookup");

    private String mName;

    DiagnosisType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
