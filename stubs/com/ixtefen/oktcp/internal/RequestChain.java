// Stand-in for the OkTcp library's outgoing request chain (library not served).
package com.ixtefen.oktcp.internal;

public class RequestChain {
    private final int cmdId;
    private final byte[] body;

    public RequestChain(int cmdId, byte[] body) {
        this.cmdId = cmdId;
        this.body = body;
    }

    public int getCmdId() {
        return cmdId;
    }

    public byte[] getBody() {
        return body;
    }
}
