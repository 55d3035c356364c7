package com.dalveren.react_lib.core;

import com.google.protobuf.p0;
import com.google.protobuf.q0;
import com.google.protobuf.r0;

/**
 * Holds a reflectively created {@link com.google.protobuf.q0} instance (null if
 * construction fails) and a directly created {@link com.google.protobuf.r0} instance.
 */
public final class ProtobufFactories {

  /**
   * Built once at class load. It is null when reflective construction fails, so callers of
   * getGeneratedFactory must handle null.
   */
  public static final p0 GENERATED_FACTORY =
      newGeneratedFactory();

  public static final p0 DEFAULT_FACTORY =
      new r0();

  public static p0 getGeneratedFactory() {
    return GENERATED_FACTORY;
  }

  public static p0 getDefaultFactory() {
    return DEFAULT_FACTORY;
  }

  public static p0 newGeneratedFactory() {
    try {
      return (p0) q0.class.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
