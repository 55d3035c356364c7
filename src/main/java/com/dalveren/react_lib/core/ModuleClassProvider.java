/*
 * Supplies a map from String keys to raw Class objects.
 */
package com.dalveren.react_lib.core;

import java.util.Map;

public interface ModuleClassProvider {
    Map<String, Class> getModuleClasses();
}
