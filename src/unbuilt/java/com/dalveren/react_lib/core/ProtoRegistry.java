/*
 * Holds two ProtoFactory values set at class initialization. reflectedInstance comes from y0's
 * no-argument constructor and is null if that call or the cast throws; defaultInstance comes from
 * z0 directly. getReflectedInstance may therefore return null.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.y0;
import com.google.protobuf.z0;

public final class ProtoRegistry {
  public static final ProtoFactory reflectedInstance = createReflectedInstance();
  public static final ProtoFactory defaultInstance = new z0();

  public static ProtoFactory createReflectedInstance() {
    try {
      return (ProtoFactory) y0.class.getDeclaredConstructor().newInstance();
    } catch (Exception e) {}
    return null;
  }

  public static ProtoFactory getReflectedInstance() {
    return reflectedInstance;
  }

  public static ProtoFactory getDefaultInstance() {
    return defaultInstance;
  }

}
