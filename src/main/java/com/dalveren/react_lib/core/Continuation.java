/*
 * Single-method callback that maps a result to an Observable2 of the next result and may throw any
 * Exception.
 */
package com.dalveren.react_lib.core;

public interface Continuation<TResult, TContinuationResult> {
   Observable2<TContinuationResult> then(TResult result) throws Exception;
}
