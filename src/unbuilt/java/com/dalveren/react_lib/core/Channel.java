/*
 * Interface that is at once a ValueSink of T and an Observable3 of R, adding no members.
 */
package com.dalveren.react_lib.core;

public interface Channel<T, R> extends ValueSink<T>, Observable3<R> {
}
