/*
 * Callback receiving a Throwable together with the EventSubscription it concerns.
 */
package com.dalveren.react_lib.core;

@ReflectBinding
public interface ErrorCallback3 {
   void onError(Throwable throwable, EventSubscription subscription);
}
