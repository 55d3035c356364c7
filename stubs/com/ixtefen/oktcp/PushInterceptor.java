// Stand-in for the OkTcp library's server-push interceptor (library not served).
package com.ixtefen.oktcp;

import com.ixtefen.oktcp.internal.ResponseChain;

public interface PushInterceptor {
    ResponseChain interceptPush(ResponseChain chain);
}
