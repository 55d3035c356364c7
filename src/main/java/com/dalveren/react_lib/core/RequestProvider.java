/*
 * Supplies a request, its route config, a Context and a stream of request handlers.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

public interface RequestProvider {
    Request3 getRequest();

    RouteResult getRequestConfig();

    Context getContext();

    Observable2<RequestHandler2> getResultStream();
}
