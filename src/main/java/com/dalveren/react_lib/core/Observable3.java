/*
 * Source contract: subscribe an observer that accepts T or any supertype of T.
 */
package com.dalveren.react_lib.core;

public interface Observable3<T> {

    void subscribe(ValueObserver<? super T> observer);
}
