// Stand-in for the OkTcp library's incoming response chain (library not served).
package com.ixtefen.oktcp.internal;

import com.ixtefen.oktcp.TCPResponse;

public class ResponseChain {
    private final TCPResponse response;

    public ResponseChain(TCPResponse response) {
        this.response = response;
    }

    public TCPResponse getResponse() {
        return response;
    }
}
