package com.dalveren.react_lib.core;

import java.security.PrivilegedAction;

/**
 * A {@link PrivilegedAction} to read system properties.
 */
public final class SystemPropertyAction implements PrivilegedAction<String> {

    public final String propertyName;

    /**
     * construction function
     * @param propertyName system property name
     */
    public SystemPropertyAction(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * get system property
     * @return system property value
     */
    @Override
    public String run() {
        // Returns null when the property is not set.
        return System.getProperty(propertyName);
    }
}
