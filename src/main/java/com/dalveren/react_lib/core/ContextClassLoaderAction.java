/*
 * PrivilegedAction that returns the current thread's context class loader, or null if reading it
 * throws a SecurityException.
 */
package com.dalveren.react_lib.core;

import java.security.PrivilegedAction;

public class ContextClassLoaderAction implements PrivilegedAction {

    @Override
    public Object run() {
        ClassLoader cl = null;
        try {
            cl = Thread.currentThread().getContextClassLoader();
        } catch (SecurityException ex) {
        }
        return cl;
    }
}
