/*
 * Interceptor whose handle step returns whatever route result the chain's getRequestConfig
 * supplies.
 */
package com.dalveren.react_lib.core;

public class InterceptorImpl extends BaseInterceptor {


    @Override
    public RouteResult handle(RequestProvider chain) {
        return chain.getRequestConfig();
    }
}
