/*
 * Declares a single method returning registered Class objects keyed by strings.
 */
package com.dalveren.react_lib.core;

import java.util.Map;

public interface ClassRegistry {
    Map<String, Class> getRegisteredClasses();
}
