/*
 * Exposes ClassSuite under this name, passing the class straight through.
 */
package com.dalveren.react_lib.core;

public class JUnitClassRunner extends ClassSuite {
    public JUnitClassRunner(Class<?> mClass) throws Throwable {
        super(mClass);
    }
}
