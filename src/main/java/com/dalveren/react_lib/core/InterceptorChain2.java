/*
 * Chain over a queue of RequestHandler2 objects that share one context and request. Each
 * getRequestConfig call takes the next handler with pop and passes it this chain, so that handler
 * can call getRequestConfig again to hand off to the one after it. When no handlers remain, the
 * result is NOT_FOUND.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.bke.lib.router.bean.RouteStatus;

public final class InterceptorChain2 implements RequestProvider {
    public final Context context;
    public final Request3 request;
    public final Observable2<RequestHandler2> interceptors;

    public InterceptorChain2(Context context, Request3 request, Observable2<RequestHandler2> interceptors) {
        this.context = context;
        this.request = request;
        this.interceptors = interceptors;
    }

    @Override
    public RouteResult getRequestConfig() {
        if (interceptors.isEmpty()) {
            // Reached when the queue starts empty or every handler has already been taken from it.
            return RouteResult.create(RouteStatus.NOT_FOUND, "---not found---");
        } else {
            return interceptors.pop().handle(this);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Request3 getRequest() {
        return request;
    }

    @Override
    public Observable2<RequestHandler2> getResultStream() {
        // Returns the same queue that getRequestConfig pops from, so changes made through it
        // affect which handler runs next.
        return interceptors;
    }
}
