package com.dalveren.react_lib.core;

import java.util.Map;

/**
 * Class registry.
 */
public interface ClassRegistry3 {

    /**
     * @return the registered classes, by key.
     */
    Map<String, Class> getRegisteredClasses();

}
