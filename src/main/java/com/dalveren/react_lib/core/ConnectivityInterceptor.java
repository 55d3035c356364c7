/*
 * Returns the chain's request config unless AppProxy reports an advised or forced update, in which
 * case it returns null.
 */
package com.dalveren.react_lib.core;

public class ConnectivityInterceptor extends BaseInterceptor {

    @Override
    public RouteResult handle(RequestProvider chain) {
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            return null;
        }
        return chain.getRequestConfig();
    }
}
