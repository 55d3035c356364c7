/*
 * Declares register, which ties a class to a ResponseCallback2 with the same type parameter.
 */
package com.dalveren.react_lib.core;

public interface RouteRegistry extends BaseRegistry {
  <T> void register(Class<T> clazz, ResponseCallback2<T> callback);
}
