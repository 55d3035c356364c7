/*
 * Generic single-method callback that passes a typed result to its implementer.
 */
package com.dalveren.shpssdk.callback;

public interface ResultCallback<T> {

    void onResult(T result);
}
