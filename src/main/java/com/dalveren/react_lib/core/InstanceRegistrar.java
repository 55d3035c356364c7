package com.dalveren.react_lib.core;

import java.util.Map;

/**
 * Registers instances by type.
 */
public interface InstanceRegistrar {
  /**
   * The keys are raw Class objects mapped to their instances.
   */
  void registerInstances(Map<Class, Object> instances);
}
