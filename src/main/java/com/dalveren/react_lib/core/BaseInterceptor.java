/*
 * Abstract RequestHandler2 base that holds a public progress listener; the no-argument constructor
 * leaves it null and the other stores the one given.
 */
package com.dalveren.react_lib.core;

public abstract class BaseInterceptor implements RequestHandler2 {
    public RequestHandler2.ProgressListener interceptorCallback;

    public BaseInterceptor() {
    }

    public BaseInterceptor(final RequestHandler2.ProgressListener interceptorCallback) {
        this.interceptorCallback = interceptorCallback;
    }
}
