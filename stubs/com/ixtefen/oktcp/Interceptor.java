// Stand-in for the OkTcp library's request/response interceptor (library not served).
package com.ixtefen.oktcp;

import com.ixtefen.oktcp.internal.RequestChain;
import com.ixtefen.oktcp.internal.ResponseChain;

public interface Interceptor {
    RequestChain interceptRequest(RequestChain chain);

    ResponseChain interceptResponse(ResponseChain responseChain);
}
