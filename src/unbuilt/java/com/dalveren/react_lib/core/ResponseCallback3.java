/*
 * Callback for a PrioritizedRequest: success receives the request, and failure receives it with an
 * ApiError.
 */
package com.dalveren.react_lib.core;

public interface ResponseCallback3<T>
{
    void onSuccess(final PrioritizedRequest<T> p0);
    
    void onError(final PrioritizedRequest<T> p0, final ApiError p1);
}
