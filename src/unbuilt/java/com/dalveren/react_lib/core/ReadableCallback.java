/*
 * Reports whether it is ready and produces a ReadableResult from an EventBus2 visitor.
 */
package com.dalveren.react_lib.core;

public interface ReadableCallback {

    boolean isReady();

    ReadableResult resolve(EventBus2 visitor);

}
