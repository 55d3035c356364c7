package com.dalveren.react_lib.core;

/**
 * A route interceptor RouterModule can attach to a request by name, with its priority.
 */
public class InterceptorEntry {

    public final RequestHandler2 interceptor;
    public final int priority;

    public InterceptorEntry(RequestHandler2 interceptor, int priority) {
        this.interceptor = interceptor;
        this.priority = priority;
    }
}
