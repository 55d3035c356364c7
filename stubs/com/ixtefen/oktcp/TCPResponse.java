// Stand-in for the OkTcp library's response packet (library not served): command id and body.
package com.ixtefen.oktcp;

public class TCPResponse {
    private final int cmdId;
    private final byte[] body;

    public TCPResponse(int cmdId, byte[] body) {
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
