/*
 * Process-wide static map from a module name to a Creator. register replaces any earlier Creator
 * stored under the same name. getRegistry returns the live map itself, not a copy.
 */
package com.dalveren.react_lib.core;

import java.util.HashMap;
import java.util.Map;

public final class ViewFactoryRegistry {
  public static final Map<String, Creator> registry = new HashMap<>();

  public static Map<String, Creator> getRegistry() {
    return registry;
  }

  public static void register(String compactModuleName, Creator creator) {
    registry.put(compactModuleName, creator);
  }

  public interface Creator {
    String create(ReactResourceAccess reactResourceAccess);
  }
}
